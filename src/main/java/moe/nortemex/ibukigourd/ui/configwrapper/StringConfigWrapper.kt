package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

// Button texts of the confirm and cancel text buttons.

@Composable
private fun RowScope.ConfirmButtonLabel() {
    Text(IGLang.misc.confirm)
}

/**
 * Like the confirm label, the RowScope receiver allows calls only from inside row content.
 */
@Composable
private fun RowScope.CancelButtonLabel() {
    Text(IGLang.misc.cancel)
}
