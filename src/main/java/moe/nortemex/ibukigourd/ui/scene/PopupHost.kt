/*
 * Draws every popup held by the PopupHostState found through LocalPopupHost, one Compose Popup per
 * entry, so calling show or hide on that state adds or removes popups here.
 */
package moe.nortemex.ibukigourd.ui.scene

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.window.Popup

/**
 * 当前场景的 popup 宿主，未提供时为 null。
 */
val LocalPopupHost = staticCompositionLocalOf<PopupHostState?> { null }

/**
 * 渲染所有已注册的 popup。
 */
@Composable
fun PopupHostOverlay() {
    // With no host provided in the composition, nothing is drawn.
    val host = LocalPopupHost.current ?: return
    // Wrapping each Popup in key(entry.key) keeps its composition when other entries are added or
    // removed.
    host.entries.forEach { (_, entry) ->
        key(entry.key) {
            Popup(
                popupPositionProvider = entry.positionProvider,
                onDismissRequest = entry.onDismissRequest,
                properties = entry.properties,
                content = { entry.content() },
            )
        }
    }
}
