package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

@Composable
private fun miscAddText() {
    Text(IGLang.misc.add)
}

/**
 * The BoxScope receiver means this can only be called inside a Box content lambda.
 */
@Composable
private fun BoxScope.configWrapperPairFirstText() {
    Text(IGLang.configWrapper.pairFirst)
}
