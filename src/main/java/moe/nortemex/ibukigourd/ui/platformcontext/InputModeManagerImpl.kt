package moe.nortemex.ibukigourd.ui.platformcontext

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager

/**
 * Holds the current input mode; it starts in keyboard mode, as desktop Compose does.
 */
class InputModeManagerImpl : InputModeManager {
	/**
	 * The mode is snapshot state, so readers recompose when it changes. It is written only through
	 * requestInputMode.
	 */
	override var inputMode: InputMode by mutableStateOf(InputMode.Keyboard)
		private set

	override fun requestInputMode(inputMode: InputMode): Boolean {
		this.inputMode = inputMode
		// Every requested mode is accepted, so this always returns true.
		return true
	}
}
