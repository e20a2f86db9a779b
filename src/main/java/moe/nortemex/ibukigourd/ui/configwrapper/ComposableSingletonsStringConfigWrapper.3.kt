package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.util.Keyed
import moe.nortemex.ibukigourd.ui.util.copyValue

/**
 * Held in a top-level val so one lambda instance is shared by every caller instead of being
 * created per composition.
 */
val addText: @Composable () -> Unit = {
    Text(IGLang.misc.add)
}

// Edits the keyed string and reports a copy of the key with the new value
val stringContentEditor: @Composable RowScope.(Keyed<String>, (Keyed<String>) -> Unit) -> Unit = { keyed, onValueChange ->
    ExpandableStringContentEditor(keyed.value) {
        onValueChange(keyed.copyValue(it))
    }
}
