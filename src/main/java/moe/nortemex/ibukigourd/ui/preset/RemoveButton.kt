package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.delete
import kotlin.time.Duration.Companion.seconds

/**
 * A delete button that asks before removing: the first click turns it into a "confirm" button,
 * which calls [onRemove]. Without a second click it turns back after 3 s. The question belongs to
 * the row named by [key], so a reused row with another key starts unasked.
 */
@Composable
fun RemoveConfirmButton(key: String, onRemove: () -> Unit) {
	// The question is remembered per key, so a row reused for a different key starts with the
	// plain icon again.
	var confirming by remember(key) { mutableStateOf(false) }
	if (!confirming) {
		IconButton({ confirming = true }) { removeIcon() }
		// Returning here keeps the timer effect below out of composition until the first click.
		return
	}
	// This runs only while the confirm branch is composed. Leaving the branch cancels the delay,
	// so every new confirmation gets a full 3 s.
	LaunchedEffect(Unit) {
		delay(3.seconds)
		confirming = false
	}
	// The flag is cleared before onRemove, so a row that survives the removal shows the plain icon
	// again.
	FilledTonalButton(
		onClick = {
			confirming = false
			onRemove()
		},
		contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
	) {
		removeIcon()
		// This needs the RowScope that the button's content lambda provides.
		confirmText()
	}
}

@Composable
private fun removeIcon() {
    // The localized remove label is also what accessibility services read for this icon.
    Icon(
		imageVector = Icons.delete,
        contentDescription = IGLang.misc.remove.string,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The RowScope receiver is never used here; it only lets this be called from the button's RowScope
 * content.
 */
@Suppress("UnusedReceiverParameter")
@Composable
private fun RowScope.confirmText() {
    // Component-based Text from this package, which also attaches the hover tooltip
    Text(IGLang.misc.confirm)

}
