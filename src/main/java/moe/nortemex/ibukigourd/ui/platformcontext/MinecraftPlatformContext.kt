package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.input.EditCommand
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import moe.nortemex.ibukigourd.input.MouseCursor
import moe.nortemex.ibukigourd.ui.platformcontext.compat.imblocker.IMBlockerCompat
import moe.nortemex.ibukigourd.util.mc
import org.lwjgl.glfw.GLFW

class MinecraftPlatformContext : PlatformContext {

	override val windowInfo = MinecraftWindowInfo()
	override val inputModeManager: InputModeManager = InputModeManagerImpl()

	var inputCommandSink: ((List<EditCommand>) -> Unit)? = null
		private set

	/**
	 * Suspends until its coroutine is cancelled, so the sink and any IMBlocker session stay active
	 * only for that text input session.
	 */
	override suspend fun startInputMethod(request: PlatformTextInputMethodRequest) = coroutineScope {
		// Edit commands of the active text field, cleared again when the session ends.
		inputCommandSink = request.onEditCommand

		// With an IMBlocker session the caret position is updated through IMBlocker,
		// otherwise the preedit rectangle is set on the window directly.
		val imBlockerSession = IMBlockerCompat.requestTextInputFocus(request)

		// The try must cover the collector and the wait, so cancellation always closes the
		// IMBlocker session and clears the sink.
		try {
			launch {
				// Re-runs whenever the field's position or layout changes; nothing is placed while
				// either value is still null.
				snapshotFlow { Pair(request.textFieldRectInRoot(), request.textLayoutResult()) }
					.collect { (rect, result) ->
						if (rect != null && result != null) {
							if (imBlockerSession != null) {
								IMBlockerCompat.updateCaretPosition()
							} else {
								// Only the top-left corner is passed, with zero size, lifted by
								// the GUI-scale-dependent offset.
								GLFW.glfwSetPreeditCursorRectangle(
									mc.window.handle(),
									rect.left.toInt(),
									rect.top.toInt() - imeVerticalOffset(),
									0, 0
								)
							}
						}
					}
			}
			// Keeps the scope alive; the collector is cancelled together with it.
			awaitCancellation()
		} finally {
			imBlockerSession?.close()
			inputCommandSink = null
		}
	}

	/**
	 * Offset subtracted from the top of the text field when positioning the IME window;
	 * it grows with the GUI scale.
	 */
	internal fun imeVerticalOffset(): Int = 60 + mc.window.guiScale * 15

	/**
	 * Unmapped icons fall back to the arrow cursor.
	 */
	override fun setPointerIcon(pointerIcon: PointerIcon) {
		when (pointerIcon) {
			PointerIcon.Crosshair -> MouseCursor.crosshairCursor
			PointerIcon.Hand -> MouseCursor.pointingHandCursor
			PointerIcon.Text -> MouseCursor.ibeamCursor
			else -> MouseCursor.arrowCursor
		}.apply()
	}

	fun resetCursors() {
		MouseCursor.reset()
	}
}
