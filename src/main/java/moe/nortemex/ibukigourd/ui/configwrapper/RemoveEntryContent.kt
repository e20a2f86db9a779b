package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.nortemex.ibukigourd.ui.preset.RemoveConfirmButton
import moe.nortemex.ibukigourd.ui.util.Keyed

/**
 * Removal button for one map entry; mapKey is passed to RemoveConfirmButton, while the removal
 * itself goes by position in the list.
 */
internal class RemoveEntryContent(
    private val mapKey: String,
    private val data: SnapshotStateList<Keyed<*>>,
    private val index: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun BoxScope.invoke() {
        // The remembered callback is rebuilt when data or index changes, so it removes the current
        // position rather than one captured earlier.
        RemoveConfirmButton(mapKey, remember(data, index) { { data.removeAt(index) } })
    }
}
