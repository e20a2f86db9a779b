package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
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
 * key (its translation key while Left Shift is held) and, during input, how to save.
 */
@Composable
fun KeyCodeSetButton(value: KeyCode, onValueChange: (KeyCode) -> Unit, modifier: Modifier = Modifier) {
	val inputting = remember { mutableStateOf(false) }
	val displayKeys = remember { mutableStateOf(emptyList<KeyCode>()) }
	val keyTooltip = remember { mutableStateOf(value.keyNameText) }
	val tooltipState = rememberTooltipState()
	LaunchedEffect(value) { keyCodeSetButtonTooltipLoop(value, inputting, keyTooltip) }
	LaunchedEffect(inputting.value) { if (inputting.value) keyCodeSetButtonTooltipShow(tooltipState) }
	KeyCaptureEffect(inputting, displayKeys, 1) { keys -> onValueChange(keys.first()) }
	KeyTooltipBox(keyTooltip, tooltipState) {
		OutlinedButton({ inputting.value = true }, modifier.keyCaptureInput(inputting)) {
			val text = if (inputting.value) Literal("> ${displayKeys.value.joinToString(" + ") { it.keyName }} <")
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
	Keyboard.ESCAPE in held -> KeyCaptureStep.Cancel
	held.isEmpty() && captured.isNotEmpty() -> KeyCaptureStep.Done(captured)
	else -> KeyCaptureStep.Holding((captured + held.filterNot(captured::contains)).take(maxKeys))
}

private val allKeyCodes: List<KeyCode> by lazy { Keyboard.entries.filter { it != Keyboard.UNKNOWN } + MouseButton.entries }

/**
 * Polls the held keys every 16 ms until a capture ends; returns the captured keys, or null when
 * Esc cancels. [displayKeys] follows the keys gathered so far.
 */
internal suspend fun captureKeys(maxKeys: Int, displayKeys: MutableState<List<KeyCode>>): List<KeyCode>? {
	displayKeys.value = emptyList()
	while (true) {
		val held = allKeyCodes.filter(InputHandler::wasKeyPressed)
		when (val step = keyCaptureStep(held, displayKeys.value, maxKeys)) {
			KeyCaptureStep.Cancel -> return null
			is KeyCaptureStep.Done -> return step.keys
			is KeyCaptureStep.Holding -> displayKeys.value = step.keys
		}
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}

/**
 * Runs a capture whenever [inputting] turns true and hands its keys to [onCaptured]; a cancel, or
 * [inputting] turned false from outside, ends it without a result.
 */
@Composable
internal fun KeyCaptureEffect(
	inputting: MutableState<Boolean>,
	displayKeys: MutableState<List<KeyCode>>,
	maxKeys: Int,
	onCaptured: (List<KeyCode>) -> Unit,
) {
	val latestOnCaptured = rememberUpdatedState(onCaptured)
	LaunchedEffect(inputting.value) {
		if (!inputting.value) return@LaunchedEffect
		val keys = captureKeys(maxKeys, displayKeys)
		inputting.value = false
		if (keys != null) latestOnCaptured.value(keys)
	}
}

/**
 * While [inputting], takes keyboard focus and swallows key events, so keys being bound reach no
 * other widget (nor close the screen); Esc cancels the input.
 */
@Composable
internal fun Modifier.keyCaptureInput(inputting: MutableState<Boolean>): Modifier {
	val focusRequester = remember { FocusRequester() }
	LaunchedEffect(inputting.value) { if (inputting.value) focusRequester.requestFocus() }
	return onPreviewKeyEvent {
		if (!inputting.value) return@onPreviewKeyEvent false
		if (it.key == Key.Escape && it.type == KeyEventType.KeyDown) inputting.value = false
		true
	}.focusRequester(focusRequester).focusable()
}

/**
 * A material3 plain tooltip over [content] that shows [text].
 */
@Composable
internal fun KeyTooltipBox(text: MutableState<MutableComponent>, state: TooltipState, content: @Composable () -> Unit) =
	TooltipBox(
		positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
		tooltip = { PlainTooltip { Text(text.value) } },
		state = state,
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
			IGLang.input.releaseToSaveSetting
		else if (InputHandler.wasKeyPressed(Keyboard.LEFT_SHIFT))
			Texts.literal(value.translationKey)
		else value.keyNameText
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}

/**
 * Suspends inside show() until the tooltip state finishes showing; run it from a coroutine scope.
 */
private suspend fun keyCodeSetButtonTooltipShow(tooltipState: TooltipState) {
	tooltipState.show()
}
