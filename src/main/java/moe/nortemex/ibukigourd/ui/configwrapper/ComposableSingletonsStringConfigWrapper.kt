package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

object `ComposableSingletons$StringConfigWrapperKt` {

    /**
     * Held in an object, so every caller shares one lambda instance.
     */
    val StringConfigWrapperContent: @Composable BoxScope.() -> Unit = {
        Text(IGLang.misc.content)
    }
}
