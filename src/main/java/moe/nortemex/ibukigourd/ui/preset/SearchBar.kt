package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A one-line search field whose text is a regular expression. While the text does not compile
 * the field shows its error colour, otherwise the normal (focused: primary) one.
 */
@Composable
fun SearchBar(
	state: TextFieldState,
	label: @Composable () -> Unit,
	leadingIcon: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	placeholder: @Composable () -> Unit = { searchPlaceholder() },
) {
	// The Regex constructor throws on a pattern that does not compile, and runCatching turns that
	// into false. derivedStateOf re-checks only when the text changes.
	val valid by remember(state) { derivedStateOf { runCatching { Regex(state.text.toString()) }.isSuccess } }
	// The label is wrapped in a lambda so it fits the field's label slot.
	OutlinedTextField(
		state = state,
		modifier = modifier,
		label = { label() },
		placeholder = placeholder,
		leadingIcon = leadingIcon,
		isError = !valid,
		lineLimits = TextFieldLineLimits.SingleLine,
	)
}

/**
 * This label is a fixed literal, not an IGLang string, so it is never translated.
 */
@Composable
private fun searchPlaceholder(): Unit = Text("Search")
