package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.snapshots.SnapshotStateList
import moe.nortemex.ibukigourd.ui.util.Keyed

internal class KeyChangeAction(
    private val data: SnapshotStateList<Keyed<*>>,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(newKey: String) {
        // Replaces the whole element so the snapshot list records a change; the outer key stays,
        // keeping item identity while the entry key is renamed.
        data[index] = Keyed(data[index].key, (data[index].value as MapEntry).copy(key = newKey))
    }
}
