/*
 * Renders the editor for a list of candidate colour-scheme seeds, with a small preview disc as the
 * row icon. The icon reaches the row through the row wrapper's composition local, and the list,
 * the current seed from the GUI theme config, a dark-mode flag and a setter that writes the chosen
 * seed back to that config go to the colour-scheme wrapper.
 */
package moe.nortemex.ibukigourd.mod.config

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import moe.nortemex.ibukigourd.ui.configwrapper.ColorSchemeConfigWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigUIWrapper
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.item.ConfigList

internal object ColorSchemeSeedsWrapper : ConfigUIWrapper<ConfigList<Color>> {

	@Composable
	override fun content(it: ConfigList<Color>) {
		CompositionLocalProvider(ConfigRowWrapper.localIcon provides { ColorSchemePreviewIcon() }) {
			// The dark-mode flag is the negation of lightMode, so a light theme passes false.
			ColorSchemeConfigWrapper(it, colorSchemeSeed = IGConfig.Gui.Theme.colorSchemeSeed, !IGConfig.Gui.Theme.lightMode, { color -> IGConfig.Gui.Theme.colorSchemeSeed = color })
		}
	}

}

/** A disc in the current scheme's primary, secondary and tertiary colours. */
@Composable
internal fun ColorSchemePreviewIcon() {
	val scheme = MaterialTheme.colorScheme
	Canvas(Modifier.size(24.dp)) {
		// Compose angles run clockwise from three o'clock, so primary fills the left half (90 to
		// 270), secondary the top-right quarter (-90 to 0) and tertiary the bottom-right quarter
		// (0 to 90).
		drawArc(scheme.primary, 90f, 180f, true)
		drawArc(scheme.secondary, -90f, 90f, true)
		drawArc(scheme.tertiary, 0f, 90f, true)
	}
}
