package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text
import net.minecraft.network.chat.Component

// Composable lambdas of StringConfigWrapper: a configuration label and a confirm button text,
// each rendered as a Text that shows a tooltip when the component carries a hover event.
val `lambda-1`: @Composable TextFieldLabelScope.(String) -> Unit = {
    Text(IGLang.configWrapper.pairSecond as Component)
}

/**
 * The RowScope receiver lets this lambda fill a Row-based content slot, such as the content of a
 * Material3 Button.
 */
val `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(IGLang.misc.confirm)
}
