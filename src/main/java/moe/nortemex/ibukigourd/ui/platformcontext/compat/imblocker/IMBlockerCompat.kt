package moe.nortemex.ibukigourd.ui.platformcontext.compat.imblocker

import androidx.compose.ui.platform.PlatformTextInputMethodRequest

/**
 * Optional bridge to the IMBlocker mod, which manages the IME for text fields. IMBlocker is not
 * part of this build, so no session is ever opened and callers place the IME window themselves.
 */
object IMBlockerCompat {
	/** Starts an IMBlocker session for [request]; null when IMBlocker is absent. */
	fun requestTextInputFocus(request: PlatformTextInputMethodRequest): AutoCloseable? = null

	/** Moves IMBlocker's caret to the focused field; nothing to do without IMBlocker. */
	fun updateCaretPosition() {}
}
