package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import moe.nortemex.ibukigourd.input.InputHandler
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.input.MouseButton
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.text.Texts
import net.minecraft.network.chat.MutableComponent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A button showing [value]. Clicking it starts input: the next key or mouse button pressed becomes
 * the value once it is released. Esc cancels and leaves the value unchanged. The tooltip names the
 * key (its translation key while Left Shift is held) and, during input, how to save. The button
 * fills the width that [modifier] gives it.
 */
@Composable
fun KeyCodeSetButton(value: KeyCode, onValueChange: (KeyCode) -> Unit, modifier: Modifier = Modifier) {
	// maxKeys is 1, and a capture finishes only with at least one key, so first() always has a key
	// to take.
	val capture = rememberKeyCaptureState(1) { keys -> onValueChange(keys.first()) }
	val inputting = capture.inputting
	val keyTooltip = remember { mutableStateOf(value.keyNameText) }
	val tooltipState = rememberTooltipState()
	// Keyed on value, so the loop restarts and names the new key.
	LaunchedEffect(value) { keyCodeSetButtonTooltipLoop(value, inputting, keyTooltip) }
	// Relaunched on each input change; the show call runs only when input begins.
	LaunchedEffect(inputting.value) { if (inputting.value) keyCodeSetButtonTooltipShow(tooltipState) }
	KeyTooltipBox(keyTooltip, tooltipState, capture, modifier) {
		OutlinedButton(capture::start, capture.buttonModifier) {
			// Before any key is pressed this shows "> <".
			val text = if (inputting.value) Literal("> ${capture.displayKeys.value.joinToString(" + ") { it.keyName }} <")
			else value.keyNameText
			Text(text, maxLines = 1, overflow = TextOverflow.Ellipsis)
		}
	}
}

/**
 * What one poll of the held keys means for a key capture in progress.
 */
internal sealed interface KeyCaptureStep {
	/** Esc is held: the capture ends and the old binding stays. */
	data object Cancel : KeyCaptureStep

	/** Keys are still held; [keys] is every key pressed so far, in press order. */
	data class Holding(val keys: List<KeyCode>) : KeyCaptureStep

	/** Everything pressed was released: [keys] is the new binding. */
	data class Done(val keys: List<KeyCode>) : KeyCaptureStep
}

/**
 * One step of a capture: [held] are the keys held now, [captured] those gathered so far; at most
 * [maxKeys] are kept.
 */
internal fun keyCaptureStep(held: Collection<KeyCode>, captured: List<KeyCode>, maxKeys: Int): KeyCaptureStep = when {
	// Esc is checked first, so Esc held with other keys still cancels.
	Keyboard.ESCAPE in held -> KeyCaptureStep.Cancel
	// With nothing held and nothing captured, the capture keeps waiting. Otherwise newly held keys
	// are added after those already captured, and released keys stay: captured [A] with held [B,
	// C] and maxKeys 2 gives [A, B].
	held.isEmpty() && captured.isNotEmpty() -> KeyCaptureStep.Done(captured)
	else -> KeyCaptureStep.Holding((captured + held.filterNot(captured::contains)).take(maxKeys))
}

/**
 * UNKNOWN is left out so it can never be captured. Lazy, so the list is built once, at the first
 * capture.
 */
private val allKeyCodes: List<KeyCode> by lazy { Keyboard.entries.filter { it != Keyboard.UNKNOWN } + MouseButton.entries }

/**
 * Polls the held keys every 16 ms until a capture ends; returns the captured keys, or null when
 * Esc cancels. [displayKeys] follows the keys gathered so far.
 */
internal suspend fun captureKeys(maxKeys: Int, displayKeys: MutableState<List<KeyCode>>): List<KeyCode>? {
	// Cleared first, so a new capture does not begin with the keys of the last one.
	displayKeys.value = emptyList()
	while (true) {
		// Keys first seen in the same poll are kept in the order of allKeyCodes (keyboard before
		// mouse), not in press order.
		val held = allKeyCodes.filter(InputHandler::isKeyHeld)
		when (val step = keyCaptureStep(held, displayKeys.value, maxKeys)) {
			KeyCaptureStep.Cancel -> return null
			is KeyCaptureStep.Done -> return step.keys
			is KeyCaptureStep.Holding -> displayKeys.value = step.keys
		}
		// A key pressed and released between two polls is never seen.
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}

/**
 * One key input at a time: [start] polls the held keys until they are released and hands them to
 * onCaptured; Esc or [cancel] ends the input without a result. A job, not an effect keyed on
 * [inputting], runs it, so an input started in the same frame as the last one ended still runs.
 */
@Stable
internal class KeyCaptureState(
	private val scope: CoroutineScope,
	private val maxKeys: Int,
	private val onCaptured: State<(List<KeyCode>) -> Unit>,
) {
	val inputting = mutableStateOf(false)
	val displayKeys = mutableStateOf(emptyList<KeyCode>())
	private val focusRequester = FocusRequester()
	private var job: Job? = null

	/** For the clickable part: it takes keyboard focus during input, so keys reach no other widget. */
	val buttonModifier: Modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).focusable()

	fun start() {
		// The previous capture is cancelled, so only one polling job writes displayKeys.
		job?.cancel()
		inputting.value = true
		// Focus brings key events to KeyTooltipBox's preview handler, which swallows them during
		// input.
		focusRequester.requestFocus()
		job = scope.launch {
			val keys = captureKeys(maxKeys, displayKeys)
			// Cancelling the job skips this line, so cancel() clears inputting itself.
			inputting.value = false
			if (keys != null) onCaptured.value(keys)
		}
	}

	fun cancel() {
		job?.cancel()
		// Without this the flag would stay true after a cancelled job, since the job never reaches
		// its own reset.
		inputting.value = false
	}
}

@Composable
internal fun rememberKeyCaptureState(maxKeys: Int, onCaptured: (List<KeyCode>) -> Unit): KeyCaptureState {
	val scope = rememberCoroutineScope()
	// The remembered state holds this wrapper, so it always calls the latest onCaptured.
	val latestOnCaptured = rememberUpdatedState(onCaptured)
	// Remembered without keys: scope and maxKeys are fixed at first composition.
	return remember { KeyCaptureState(scope, maxKeys, latestOnCaptured) }
}

/**
 * A material3 plain tooltip showing [text] over [content], sized by [modifier]. During input it
 * swallows key events before anything inside sees them (nor do they close the screen); Esc cancels.
 */
@Composable
internal fun KeyTooltipBox(
	text: MutableState<MutableComponent>,
	state: TooltipState,
	capture: KeyCaptureState,
	modifier: Modifier,
	content: @Composable () -> Unit,
) = TooltipBox(
	positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
	tooltip = { PlainTooltip { Text(text.value) } },
	state = state,
	modifier = modifier.onPreviewKeyEvent {
		// Outside input, key events pass through untouched.
		if (!capture.inputting.value) return@onPreviewKeyEvent false
		// Esc also ends the polling loop through keyCaptureStep, whichever sees it first.
		if (it.key == Key.Escape && it.type == KeyEventType.KeyDown) capture.cancel()
		// Every event is consumed during input, key-up included.
		true
	},
	focusable = false,
	content = content,
)

/**
 * Polls every 16 ms until the scope is cancelled, so the tooltip follows Shift and input state
 * without any event hook; cancelling the scope is the only way out.
 */
private suspend fun CoroutineScope.keyCodeSetButtonTooltipLoop(
	value: KeyCode,
	inputting: MutableState<Boolean>,
	keyTooltip: MutableState<MutableComponent>
) {
	while (isActive) {
		// Inputting takes precedence; otherwise holding left Shift shows the raw translation key
		// instead of the display name.
		keyTooltip.value = if (inputting.value)
			// The release hint takes precedence over Shift.
			IGLang.input.releaseToSaveSetting
		else if (InputHandler.isKeyHeld(Keyboard.LEFT_SHIFT))
			Texts.literal(value.translationKey)
		else value.keyNameText
		// Shift is read by polling, so the tooltip can lag a press by up to one 16 ms tick.
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}

/**
 * Suspends inside show() until the tooltip state finishes showing; run it from a coroutine scope.
 */
private suspend fun keyCodeSetButtonTooltipShow(tooltipState: TooltipState) {
	tooltipState.show()
}
