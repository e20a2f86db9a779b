/*
 * Shows a settings row for a color config with a color chip bound both ways to it. The chip reads
 * the config through observed state and writes picked colors straight back to `config.value`,
 * which updates that state.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.ColorAssistChipOuterSetting
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.Config

@Composable
fun ColorConfigWrapper(
	config: Config<Color>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		// Reading this delegated state during composition makes the row recompose whenever the
		// config's color changes.
		val value by config.asState()
		val entryModifier = Modifier.size(ConfigRowWrapper.entrySize)
		// Packs the chip's contents at the end of its row, 8 dp apart.
		val colorAssistChipHorizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)
		ColorAssistChipOuterSetting(
			value,
			{ config.value = it },
			{
				// The chip's label is the config's translated text.
				Text(InlineStyleText(config.translateText.string))
			},
			entryModifier,
			horizontalArrangement = colorAssistChipHorizontalArrangement,
			verticalAlignment = Alignment.CenterVertically
		)
	}
}
