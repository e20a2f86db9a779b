package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.nortemex.ibukigourd.ui.preset.RemoveConfirmButton

class ListConfigWrapperRemoveContent(
    private val index: Int,
    private val data: SnapshotStateList<Any>
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Removes by the captured index, so it must still match this row when confirmed.
        RemoveConfirmButton(index.toString()) { data.removeAt(index) }
    }
}
