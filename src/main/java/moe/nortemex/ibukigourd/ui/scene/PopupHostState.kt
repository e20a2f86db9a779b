/*
 * Keeps the shown popups in a snapshot state map, so show and hide recompose readers like
 * PopupHostOverlay.
 */
package moe.nortemex.ibukigourd.ui.scene

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf

/**
 * 集中保管当前激活的 popup 实例。
 */
@Stable
class PopupHostState {
    private val _entries = mutableStateMapOf<Any, PopupEntry>()
    /**
     * Read-only view of the live map.
     */
    val entries: Map<Any, PopupEntry> get() = _entries

    fun show(entry: PopupEntry) {
        // Replaces any entry with the same key.
        _entries[entry.key] = entry
    }

    fun hide(key: Any) {
        _entries.remove(key)
    }
}
