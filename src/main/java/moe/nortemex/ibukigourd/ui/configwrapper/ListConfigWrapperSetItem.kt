package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.snapshots.SnapshotStateList

class ListConfigWrapperSetItem(
    private val data: SnapshotStateList<Any>,
    private val index: Int
) : (Any) -> Unit {
    /**
     * Replaces the element at the captured index; throws if the list has since shrunk below it.
     */
    override fun invoke(it: Any) {
        data[index] = it
    }
}
