/*
 * Keeps an editable TextFieldState and a string held by the caller in sync both ways: a new
 * initialText overwrites the field's content, and edits that differ from initialText are passed to
 * onValueChange.
 */
package moe.nortemex.ibukigourd.ui.preset.state

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.placeCursorAtEnd
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.TextRange

@Composable
fun rememberTextFieldState(
    initialText: String,
    initialSelection: TextRange = TextRange(initialText.length),
    placeCursorAtEnd: Boolean = true,
    onValueChange: (String) -> Unit,
): TextFieldState {
    val state = rememberTextFieldState(
        initialText = initialText,
        initialSelection = initialSelection,
    )

    LaunchedEffect(initialText) {
        // Skipping equal text means that when the caller feeds an edited value back as
        // initialText, no edit runs and the cursor stays where it is.
        if (state.text.toString() != initialText) {
            state.edit {
                replace(0, length, initialText)
                if (placeCursorAtEnd) {
                    placeCursorAtEnd()
                }
            }
        }
    }

    LaunchedEffect(state.text) {
        val text = state.text.toString()
        // Reporting only text that differs stops an overwrite from initialText from being echoed
        // back to the caller.
        if (text != initialText) {
            onValueChange(text)
        }
    }

    return state
}
