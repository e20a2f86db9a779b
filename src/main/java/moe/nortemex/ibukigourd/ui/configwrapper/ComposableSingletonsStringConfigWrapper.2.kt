package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * RowScope receiver matches the RowScope content slot that Compose Material buttons take.
 */
@Composable
private fun RowScope.confirmButtonText() {
    Text(IGLang.misc.confirm)
}

@Composable
private fun RowScope.cancelButtonText() {
    Text(IGLang.misc.cancel)
}
