package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.lang.IGLang
import net.minecraft.network.chat.Component

/**
 * A material3 AlertDialog with the translated cancel and confirm buttons. Confirm runs [onConfirm]
 * and then [onDismissRequest]; cancel runs only [onDismissRequest].
 */
@Composable
fun SimpleAlertDialog(
	onDismissRequest: () -> Unit,
	onConfirm: () -> Unit,
	title: (@Composable () -> Unit)? = null,
	text: (@Composable () -> Unit)? = null,
	modifier: Modifier = Modifier,
) {
	// AlertDialog also calls onDismissRequest on a click outside the dialog or on back, so the
	// caller closes it in one place.
	AlertDialog(
		onDismissRequest = onDismissRequest,
		confirmButton = {
			TextButton({
				// Confirm runs first. If it throws, onDismissRequest is never reached and the
				// dialog stays open.
				onConfirm()
				onDismissRequest()
			}, content = confirmLabel)
		},
		modifier = modifier,
		dismissButton = { TextButton(onDismissRequest, content = cancelLabel) },
		title = title,
		text = text,
	)
}

/**
 * The fixed button labels, built once and shared, not reallocated on every recomposition.
 */
private val cancelLabel: @Composable RowScope.() -> Unit =
	{
		run {
			// The label reads from IGLang, so it follows the current language.
			val component: Component = IGLang.misc.cancel
			// The ambient style is passed explicitly, so the label takes the text style the button
			// provides.
			Text(
				component = component,
				style = LocalTextStyle.current,
			)
		}
	}

/**
 * This is built the same way as cancelLabel: one shared lambda that reads IGLang when composed.
 */
private val confirmLabel: @Composable RowScope.() -> Unit =
	{
		run {
			val component: Component = IGLang.misc.confirm
			Text(
				component = component,
				style = LocalTextStyle.current,
			)
		}
	}
