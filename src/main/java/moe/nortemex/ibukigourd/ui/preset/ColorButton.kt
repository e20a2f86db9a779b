package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.lang.cancel
import moe.nortemex.ibukigourd.lang.confirm
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Palette
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.nebula.common.color.Color

@Composable
private fun ColorButtonIcon() {
	// contentDescription is null so accessibility services skip the palette icon as decorative; a
	// labeled button must supply its own text.
	Icon(
		imageVector = Icons.Palette,
		contentDescription = null
	)
}

/**
 * Label comes from IGLang, so the confirm text follows the active language.
 */
@Composable
private fun RowScope.ColorButtonConfirmText() = Text(IGLang.misc.confirm)


@Composable
private fun RowScope.ColorButtonCancelText() = Text(IGLang.misc.cancel)

/**
 * A palette button that opens a dialog with a [ColorPicker]. The picked colour reaches
 * [onValueChange] only on confirm; cancel or dismiss leaves it unchanged. [title] heads the dialog.
 */
@Composable
fun ColorButton(
	color: Color,
	onValueChange: (Color) -> Unit,
	modifier: Modifier = Modifier,
	title: (@Composable () -> Unit)? = null,
) {
	var open by remember { mutableStateOf(false) }
	IconButton({ open = true }, modifier) { ColorButtonIcon() }
	if (open) {
		// The draft starts from the current colour each time the dialog opens.
		var draft by remember { mutableStateOf(color) }
		AlertDialog(
			onDismissRequest = { open = false },
			confirmButton = {
				TextButton({
					open = false
					onValueChange(draft)
				}) { ColorButtonConfirmText() }
			},
			dismissButton = { TextButton({ open = false }) { ColorButtonCancelText() } },
			title = title,
			text = { ColorPicker(draft, { draft = it }) },
		)
	}
}

/**
 * A colour setting: a chip with the colour's swatch and hex text (clicking copies the text) and a
 * [ColorButton] that edits it; [label] heads the picker dialog.
 */
@Composable
fun ColorAssistChipOuterSetting(
	value: Color,
	onValueChange: (Color) -> Unit,
	label: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	Row(modifier, horizontalArrangement, verticalAlignment) {
		AssistChip(
			onClick = { copyColorToast(value.hexStr, value) },
			label = { Text(Literal(value.hexStr), maxLines = 1) },
			leadingIcon = { ColorSwatch(value, Modifier.size(AssistChipDefaults.IconSize)) },
		)
		ColorButton(value, onValueChange, title = label)
	}
}
