package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.text.input.TextFieldState

import moe.nortemex.nebula.config.Config

internal suspend fun stringConfigWrapperSync(config: Config<String>, textFieldState: TextFieldState) {
	// Copies the current text as a plain String; an empty field stores an empty string.
	config.value = textFieldState.text.toString()
}
