/*
 * Shows an enum config as one row whose chip displays the translated current constant. Clicking
 * the chip opens a dropdown of every constant in config.entries, and picking one writes it to the
 * config and closes the menu.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import moe.nortemex.ibukigourd.text.translateText
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.item.ConfigEnum

/** An enum config as a row: a chip with the current constant that opens a menu of all of them. */
@Composable
fun EnumConfigWrapper(
	config: ConfigEnum<*>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// Follows the config, so the chip also changes when the value is set from elsewhere.
	val value by config.asState()
	// Menu visibility stays local to this row, and the chip's click is the only thing that opens
	// the menu.
	var expanded by remember { mutableStateOf(false) }
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		Box(Modifier.size(ConfigRowWrapper.entrySize), contentAlignment = Alignment.CenterEnd) {
			AssistChip({ expanded = true }, { enumContent(value) }, Modifier.fillMaxWidth())
			DropdownMenu(expanded, { expanded = false }) {
				config.entries.forEach { entry ->
					DropdownMenuItem({ enumContent(entry) }, {
						// The star-projected type cannot be assigned to, so the config is cast to
						// Config<Any>. The constants come from the same config's entries.
						@Suppress("UNCHECKED_CAST")
						(config as Config<Any>).value = entry
						expanded = false
					})
				}
			}
		}
	}
}

/**
 * Draws a constant's translated name on a single line and ends it with an ellipsis when it runs
 * past the width it is given.
 */
private val enumContent: (@Composable (value: Enum<*>) -> Unit) = { value ->
    val component = value.translateText
    Text(component, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
