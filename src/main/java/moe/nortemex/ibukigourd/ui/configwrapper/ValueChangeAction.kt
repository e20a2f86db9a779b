package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.nortemex.ibukigourd.ui.util.Keyed

internal class ValueChangeAction(
    private val data: SnapshotStateList<Keyed<*>>,
    private val index: Int,
) : (Any) -> Unit {
    override fun invoke(newValue: Any) {
        // Same replacement as the key edit, but only the entry value changes; the value must
        // already hold a MapEntry or the cast throws.
        data[index] = Keyed(data[index].key, (data[index].value as MapEntry).copy(value = newValue))
    }
}
