package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.lang.cancel
import moe.nortemex.ibukigourd.lang.confirm
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Palette

@Composable
private fun ColorButtonIcon() {
	// contentDescription is null so accessibility services skip the palette icon as decorative; a
	// labeled button must supply its own text.
	Icon(
		imageVector = Icons.Palette,
		contentDescription = null
	)
}

/**
 * Label comes from IGLang, so the confirm text follows the active language.
 */
@Composable
private fun RowScope.ColorButtonConfirmText() = Text(IGLang.misc.confirm)


@Composable
private fun RowScope.ColorButtonCancelText() = Text(IGLang.misc.cancel)
