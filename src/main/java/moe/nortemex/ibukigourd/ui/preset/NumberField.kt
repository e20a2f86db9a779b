package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.text.input.KeyboardType

/**
 * The [NumberFieldStyle] a number field uses when none is passed; a dialog can switch all of its
 * fields to outlined at once.
 */
val LocalNumberFieldStyle = compositionLocalOf { NumberFieldStyle.Default }

/**
 * Keeps a parsed value inside [range]; an unparsable text keeps [last].
 */
internal fun <T : Comparable<T>> fixNumber(parsed: T?, range: ClosedRange<T>?, last: T): T =
	parsed?.let { if (range == null) it else it.coerceIn(range) } ?: last

/**
 * A text field that edits a number. Typed text is parsed on every change: unparsable text is not
 * taken and a value outside [range] is clamped; both mark the field as an error until the text is
 * valid again, and leaving the field puts the taken value back into the text. [onValueChange]
 * runs only when the taken value really changes. While focused, Up/Down and the mouse wheel step
 * the value by [step], or by `step × bigStepFactor` with Shift held.
 *
 * [label] gets the current text.
 */
@Composable
fun <T : Comparable<T>> NumberField(
	value: T,
	onValueChange: (T) -> Unit,
	parser: (String) -> T?,
	plus: (T, T) -> T,
	minus: (T, T) -> T,
	times: (T, T) -> T,
	step: T,
	bigStepFactor: T,
	modifier: Modifier = Modifier,
	range: ClosedRange<T>? = null,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	style: NumberFieldStyle = LocalNumberFieldStyle.current,
	enabled: Boolean = true,
) {
	// The initial value is used only once; later values arrive through LaunchedEffect(value).
	val state = rememberTextFieldState(value.toString())
	val isError = remember { mutableStateOf(false) }
	// The last value taken: it is the fallback for unparsable text and the base for stepping.
	val lastSynced = remember { mutableStateOf(value) }
	val latestParser = rememberUpdatedState(parser)
	// Read through rememberUpdatedState, so a new range applies without restarting the collector.
	val latestFix = rememberUpdatedState<(T?) -> T> { fixNumber(it, range, lastSynced.value) }
	val latestOnValueChange = rememberUpdatedState(onValueChange)
	// Keyed on the state, so the collector lives as long as the field and sees each distinct text.
	LaunchedEffect(state) {
		snapshotFlow { state.text.toString() }
			.collect(ComparableFieldCollector(latestParser, latestFix, latestOnValueChange, isError, lastSynced))
	}
	// A new value from the caller replaces the text; the collector then sees no change to report.
	LaunchedEffect(value) {
		// When the value equals the last one taken, the text is left as it is and the cursor is
		// not moved.
		if (value != lastSynced.value) {
			lastSynced.value = value
			state.setTextAndPlaceCursorAtEnd(value.toString())
		}
	}
	val focused = remember { mutableStateOf(false) }
	// Only the text is written; the collector then parses, clamps and reports it.
	fun stepBy(up: Boolean, big: Boolean) {
		val delta = if (big) times(step, bigStepFactor) else step
		// Steps from the last value taken, not from the text, so stepping from invalid text starts
		// from a good value. At 5 with step 1 and factor 10, Shift+Up gives 15; a range of 0..10
		// clamps it to 10.
		val next = latestFix.value((if (up) plus else minus)(lastSynced.value, delta))
		state.setTextAndPlaceCursorAtEnd(next.toString())
	}

	val fieldModifier = modifier
		.onFocusChanged {
			focused.value = it.isFocused
			// Leaving an erroneous field puts back the text of the last value taken.
			if (!it.isFocused && isError.value) state.setTextAndPlaceCursorAtEnd(lastSynced.value.toString())
		}
		.onPreviewKeyEvent {
			// Only KeyDown steps; key-up and other keys pass on.
			if (it.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
			when (it.key) {
				Key.DirectionUp -> stepBy(true, it.isShiftPressed)
				Key.DirectionDown -> stepBy(false, it.isShiftPressed)
				else -> return@onPreviewKeyEvent false
			}
			// Consumed, so the text field does not also act on Up and Down.
			true
		}
		.onPointerEvent(PointerEventType.Scroll) {
			// Only a focused field takes the wheel, so scrolling a page past it changes nothing.
			val dy = it.changes.firstOrNull()?.scrollDelta?.y ?: 0f
			// Scrolling up (negative y) steps up.
			if (focused.value && dy != 0f) stepBy(dy < 0f, it.keyboardModifiers.isShiftPressed)
		}
	// The label reads the text at each recomposition, so it sees what is being typed.
	val labelContent: (@Composable TextFieldLabelScope.() -> Unit)? = label?.let { l -> { l(state.text.toString()) } }
	val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
	when (style) {
		// Both styles take the same arguments; only the field composable differs.
		NumberFieldStyle.Default -> TextField(
			state = state,
			modifier = fieldModifier,
			enabled = enabled,
			label = labelContent,
			isError = isError.value,
			keyboardOptions = keyboardOptions,
			lineLimits = TextFieldLineLimits.SingleLine,
			shape = style.defaultShape(),
			colors = style.defaultTextFieldColors(),
			contentPadding = style.contentPadding(label != null),
		)

		NumberFieldStyle.Outlined -> OutlinedTextField(
			state = state,
			modifier = fieldModifier,
			enabled = enabled,
			label = labelContent,
			isError = isError.value,
			keyboardOptions = keyboardOptions,
			lineLimits = TextFieldLineLimits.SingleLine,
			shape = style.defaultShape(),
			colors = style.defaultTextFieldColors(),
			contentPadding = style.contentPadding(label != null),
		)
	}
}

/**
 * A [NumberField] for Int values; see there.
 */
@Composable
fun IntField(
	value: Int,
	onValueChange: (Int) -> Unit,
	modifier: Modifier = Modifier,
	range: IntRange? = null,
	step: Int = 1,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	style: NumberFieldStyle = LocalNumberFieldStyle.current,
	enabled: Boolean = true,
) = NumberField(
	value, onValueChange, String::toIntOrNull, IntFieldPlus, IntFieldMinus, IntFieldTimes, step, 10,
	modifier, range, label, style, enabled
)

/**
 * A [NumberField] for Long values; see there.
 */
@Composable
fun LongField(
	value: Long,
	onValueChange: (Long) -> Unit,
	modifier: Modifier = Modifier,
	range: LongRange? = null,
	step: Long = 1L,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	style: NumberFieldStyle = LocalNumberFieldStyle.current,
	enabled: Boolean = true,
) = NumberField(
	value, onValueChange, String::toLongOrNull, LongFieldPlus, LongFieldMinus, LongFieldTimes, step, 10L,
	modifier, range, label, style, enabled
)

/**
 * A [NumberField] for Float values; see there. NaN and infinities are not taken.
 */
@Composable
fun FloatField(
	value: Float,
	onValueChange: (Float) -> Unit,
	modifier: Modifier = Modifier,
	range: ClosedRange<Float>? = null,
	step: Float = 1f,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	style: NumberFieldStyle = LocalNumberFieldStyle.current,
	enabled: Boolean = true,
) = NumberField(
	value, onValueChange, { it.toFloatOrNull()?.takeIf(Float::isFinite) }, FloatFieldPlus, FloatFieldMinus,
	FloatFieldTimes, step, 10f, modifier, range, label, style, enabled
)

/**
 * A [NumberField] for Double values; see there. NaN and infinities are not taken.
 */
@Composable
fun DoubleField(
	value: Double,
	onValueChange: (Double) -> Unit,
	modifier: Modifier = Modifier,
	range: ClosedRange<Double>? = null,
	step: Double = 1.0,
	label: (@Composable TextFieldLabelScope.(String) -> Unit)? = null,
	style: NumberFieldStyle = LocalNumberFieldStyle.current,
	enabled: Boolean = true,
) = NumberField(
	value, onValueChange, { it.toDoubleOrNull()?.takeIf(Double::isFinite) }, DoubleFieldPlus, DoubleFieldMinus,
	DoubleFieldTimes, step, 10.0, modifier, range, label, style, enabled
)
