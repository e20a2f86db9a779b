package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * Text field label for a string config: shows the translated "content" text,
 * with a tooltip when the text carries a hover event.
 */
internal val stringConfigContentLabel: @Composable TextFieldLabelScope.(String) -> Unit = {
	Text(IGLang.misc.content)
}
