package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.AssistChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.text.appendNewLine
import net.minecraft.network.chat.MutableComponent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Tooltip text of a keybind: its keys as "A + B", then its name on the next line.
 */
fun getHoverText(keybind: Keybind): MutableComponent =
	Literal(keysText(keybind.keys)).appendNewLine().append(keybind.name)

private fun keysText(keys: List<KeyCode>): String = keys.joinToString(" + ") { it.keyName }

/**
 * A button showing [keybind]'s keys. Clicking it starts input: the keys pressed together (mouse
 * buttons too) become the keybind's keys once all are released, written into [keybind] in place.
 * Esc cancels and leaves it unchanged. The button fills the width that [modifier] gives it.
 */
@Composable
fun KeybindSetButton(keybind: Keybind, modifier: Modifier = Modifier) =
	KeybindInput(keybind, modifier) { capture, label ->
		OutlinedButton(capture::start, capture.buttonModifier) { label() }
	}

/**
 * The chip form of [KeybindSetButton]: the same input, shown as an assist chip.
 */
@Composable
fun KeybindAssistChip(keybind: Keybind, modifier: Modifier = Modifier) =
	KeybindInput(keybind, modifier) { capture, label ->
		AssistChip(capture::start, label, capture.buttonModifier)
	}

/**
 * The input shared by the keybind widgets; [shell] draws the clickable part around the label.
 */
@Composable
private fun KeybindInput(
	keybind: Keybind,
	modifier: Modifier,
	shell: @Composable (capture: KeyCaptureState, label: @Composable () -> Unit) -> Unit,
) {
	// The keybind is not snapshot state, so its keys are mirrored here for the label.
	val keys = remember(keybind) { mutableStateOf(keybind.keys) }
	// No cap on the keys gathered: every key pressed together joins the binding.
	val capture = rememberKeyCaptureState(Int.MAX_VALUE) {
		// A new Keybind is built from the captured keys with the same env, then copied into the
		// existing one.
		keybind.setFrom(Keybind(it, keybind.env), false)
		// Mirrored after the write so the label shows the stored keys.
		keys.value = keybind.keys
	}
	val inputting = capture.inputting
	// Only the first value; the tooltip loop overwrites it every tick.
	val keyTooltip = remember { mutableStateOf(getHoverText(keybind)) }
	val tooltipState = rememberTooltipState()
	// displayKeys is read live each tick, so the tooltip follows the keys held during input.
	LaunchedEffect(keybind) { keybindSetButtonTooltipLoop(keybind, inputting, capture.displayKeys, keyTooltip) }
	LaunchedEffect(inputting.value) { if (inputting.value) keybindSetButtonTooltipShow(tooltipState) }
	KeyTooltipBox(keyTooltip, tooltipState, capture, modifier) {
		shell(capture) {
			// During input the label shows the keys gathered so far, and the stored keys
			// otherwise.
			val text = if (inputting.value) "> ${keysText(capture.displayKeys.value)} <" else keysText(keys.value)
			Text(Literal(text), maxLines = 1, overflow = TextOverflow.Ellipsis)
		}
	}
}

/**
 * Runs until the scope is cancelled, refreshing the tooltip every 16 ms.
 */
private suspend fun CoroutineScope.keybindSetButtonTooltipLoop(
	keybind: Keybind,
	inputting: MutableState<Boolean>,
	displayKeys: MutableState<List<KeyCode>>,
	keyTooltip: MutableState<MutableComponent>
) {
	while (isActive) {
		// While inputting, the held keys are joined as "A + B", with the release hint on a new
		// line; an empty list shows just the hint.
		keyTooltip.value = if (inputting.value) displayKeys.value.let {
			if (it.isEmpty()) IGLang.input.releaseToSaveSetting
			else
				Literal(it.joinToString(" + ") { k -> k.keyName })
					.also { text ->
						text.appendNewLine().append(
							IGLang.input.releaseToSaveSetting
						)
					}
		}
		else getHoverText(keybind)
		// Polling every 16 ms keeps the tooltip in step with the keybind even though it is not
		// snapshot state.
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}

/**
 * Suspends inside show() until the tooltip state finishes showing; call it from a coroutine.
 */
private suspend fun keybindSetButtonTooltipShow(tooltipState: TooltipState) {
	tooltipState.show()
}
