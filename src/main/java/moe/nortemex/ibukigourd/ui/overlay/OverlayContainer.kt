package moe.nortemex.ibukigourd.ui.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.ui.toast.ToastHandler

/**
 * One list for the whole process: every OverlayHost receiver registers into it. Because it is
 * snapshot state, each change recomposes OverlayContainer.
 */
private val entries = mutableStateListOf<OverlayEntry>()

/**
 * Draws [content] over the game and every screen until the returned handle is unregistered.
 * Registering the same [key] again replaces the earlier overlay.
 */
fun OverlayHost.register(key: Any, content: @Composable BoxScope.() -> Unit): OverlayHandle {
	// This fresh object is compared by identity, so it matches only this registration.
	val token = Any()
	// Removing before adding replaces an overlay with the same key and puts the new one last, so
	// it is drawn on top.
	entries.removeAll { it.key == key }
	entries += OverlayEntry(key, token, content)
	return object : OverlayHandle {
		// The token keeps an old handle from removing a newer overlay with the same key.
		override fun unregister() {
			entries.removeAll { it.token === token }
		}
	}
}

/** The full-window overlay: every registered entry, then the toasts on top. */
@Composable
internal fun OverlayContainer() {
	Box(Modifier.fillMaxSize()) {
		// key ties each overlay's remembered state to its key, so removing another entry does not
		// shift state between them. Later entries draw over earlier ones.
		entries.forEach { entry -> key(entry.key) { entry.content(this) } }
		// Toasts are drawn last, so they sit above every overlay.
		with(ToastHandler) { Toasts() }
	}
}
