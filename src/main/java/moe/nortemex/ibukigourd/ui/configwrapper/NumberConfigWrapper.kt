/*
 * Shows a number config as a row with either a slider or a number field. The Int, Long, Float and
 * Double wrappers build a range when the config is a ConfigRange. They hand NumberConfigWrapper
 * converters between a value and a 0..1 slider fraction, plus their type's sync, release and
 * rotation helpers. The thumb position lives in an Animatable kept apart from the config. Dragging
 * snaps the thumb to the pointer and writes the converted value; an effect keyed on the config
 * value runs sync to follow outside changes; release snaps the thumb onto the stored value when
 * the drag ends.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.keyboardArrowDown
import moe.nortemex.ibukigourd.ui.preset.DoubleField
import moe.nortemex.ibukigourd.ui.preset.FloatField
import moe.nortemex.ibukigourd.ui.preset.IntField
import moe.nortemex.ibukigourd.ui.preset.LongField
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.item.ConfigRange

/**
 * A number config as a row. Ranged values get a slider that follows outside changes with a short
 * animation (snapping on first show and on release) and an arrow that swaps it for a number
 * field; values without a range get the field alone.
 */
@Composable
private fun <T : Comparable<T>> NumberConfigWrapper(
	config: Config<T>,
	modifier: Modifier,
	horizontalArrangement: Arrangement.Horizontal,
	verticalAlignment: Alignment.Vertical,
	ranged: Boolean,
	toFraction: (T) -> Float,
	fromFraction: (Float) -> T,
	sync: suspend (Animatable<Float, AnimationVector1D>, MutableState<Boolean>, State<T>, MutableState<T>, MutableState<Boolean>) -> Unit,
	release: suspend (Animatable<Float, AnimationVector1D>, State<T>, MutableState<Boolean>, MutableState<T>) -> Unit,
	rotate: suspend (Animatable<Float, AnimationVector1D>, Int, MutableState<Boolean>) -> Unit,
	field: @Composable (T, (T) -> Unit, Modifier) -> Unit,
) {
	// The value is kept as a State rather than a delegate because the helpers take State and read
	// it from inside their coroutines.
	val value = config.asState()
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			// Without a range, the field writes the config directly and none of the slider state
			// below is created.
			if (!ranged) field(value.value, { config.value = it }, Modifier.weight(1f))
			else {
				val sliderAnim = remember { Animatable(toFraction(value.value)) }
				val initialized = remember { mutableStateOf(false) }
				val targetValue = remember { mutableStateOf(value.value) }
				val isDragging = remember { mutableStateOf(false) }
				val editor = remember { mutableStateOf(false) }
				// The arrow starts at 180, which matches editor being false, so the first rotation
				// effect has nothing to animate.
				val rotation = remember { Animatable(180f) }
				// Slider callbacks are not suspending, so snaps and releases are launched in this
				// scope, which is tied to the composition.
				val scope = rememberCoroutineScope()
				// The effect restarts on every config value change, cancelling a running tween and
				// heading for the new fraction. Drag writes restart it too, but isDragging is
				// already set by then, so sync leaves the thumb under the pointer.
				LaunchedEffect(value.value) { sync(sliderAnim, initialized, value, targetValue, isDragging) }
				LaunchedEffect(editor.value) { rotate(rotation, 200, editor) }
				// While the field is open, the text and slider are hidden; the arrow button below
				// stays.
				if (editor.value) field(value.value, { config.value = it }, Modifier.weight(1f))
				else {
					Text(value.value.toString(), maxLines = 1)
					Slider(
						sliderAnim.value,
						{
							// The thumb follows the pointer; the config gets the value under it.
							isDragging.value = true
							// isDragging is set before the config write, so the sync effect
							// restarted by that write skips animating. For IntConfigWrapper with
							// range 0..10, a thumb at 0.34 writes 3 (0 + round(3.4)). The thumb
							// stays at 0.34 until release snaps it to 0.3.
							scope.launch { sliderAnim.snapTo(it) }
							config.value = fromFraction(it)
						},
						Modifier.weight(1f),
						onValueChangeFinished = { scope.launch { release(sliderAnim, value, isDragging, targetValue) } },
					)
				}
				// Toggling editor restarts the rotation effect, which turns the arrow to 0 when
				// the field opens and back to 180 when it closes.
				IconButton({ editor.value = !editor.value }) {
					Icon(Icons.keyboardArrowDown, null, Modifier.rotate(rotation.value))
				}
			}
		}
	}
}

/** Position of [v] in [range] as 0..1, clamped; 0 for a range of one value. */
internal fun fraction(range: LongRange, v: Long): Float =
	if (range.last <= range.first) 0f else ((v - range.first).toDouble() / (range.last - range.first)).toFloat().coerceIn(0f, 1f)

/**
 * The values are widened to Long so that last - first cannot overflow Int. For
 * Int.MIN_VALUE..Int.MAX_VALUE the span is 4294967295, which fits only in Long.
 */
internal fun fraction(range: IntRange, v: Int): Float = fraction(range.first.toLong()..range.last.toLong(), v.toLong())

/**
 * The division is done in Double and then narrowed to Float for the slider. For 0.0..2.0, v = 0.5
 * gives 0.25, and values outside the range clamp to 0 or 1.
 */
internal fun ClosedFloatingPointRange<Double>.fraction(v: Double): Float =
	if (endInclusive <= start) 0f else ((v - start) / (endInclusive - start)).toFloat().coerceIn(0f, 1f)

/**
 * This is the Double form computed in Float throughout.
 */
internal fun ClosedFloatingPointRange<Float>.fraction(v: Float): Float =
	if (endInclusive <= start) 0f else ((v - start) / (endInclusive - start)).coerceIn(0f, 1f)

/** The value at fraction [f] of [range]. */
internal fun lerp(range: LongRange, f: Float): Long = range.first + ((range.last - range.first) * f.toDouble()).roundToLong()

/**
 * Without a ConfigRange, range is null and ranged is false. The lambdas that assert range!! are
 * still created, but NumberConfigWrapper calls them only in its slider branch.
 */
@Composable
fun IntConfigWrapper(
	config: Config<Int>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val range = if (config is ConfigRange) config.minValue..config.maxValue else null
	// fromFraction goes through the Long lerp and back to Int. For f in 0..1 the result stays
	// within the range; for example, 1..5 at f = 0.5 gives 1 + round(2.0) = 3.
	NumberConfigWrapper(
		config, modifier, horizontalArrangement, verticalAlignment, range != null,
		{ fraction(range!!, it) }, { lerp(range!!.first.toLong()..range.last.toLong(), it).toInt() },
		{ a, i, v, t, d -> intSliderSync(a, i, v, range!!, t, d) },
		{ a, v, d, t -> intSliderRelease(a, v, range!!, d, t) },
		::intArrowRotation,
	) { v, onChange, m -> IntField(v, onChange, m, range = range) }
}

@Composable
fun LongConfigWrapper(
	config: Config<Long>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val range = if (config is ConfigRange) config.minValue..config.maxValue else null
	// Long values use lerp directly. For 0..1000 at f = 0.1234, the result is 0 + round(123.4) =
	// 123.
	NumberConfigWrapper(
		config, modifier, horizontalArrangement, verticalAlignment, range != null,
		{ fraction(range!!, it) }, { lerp(range!!, it) },
		{ a, i, v, t, d -> longSliderInitAndFollow(a, i, v, range!!, t, d) },
		{ a, v, d, t -> longSliderRelease(a, v, range!!, d, t) },
		::longSliderRotation,
	) { v, onChange, m -> LongField(v, onChange, m, range = range) }
}

@Composable
fun FloatConfigWrapper(
	config: Config<Float>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val range = if (config is ConfigRange) config.minValue..config.maxValue else null
	// Float values are not rounded, so the config gets the interpolated value as is. For 0..2 at f
	// = 0.25, that is 0.5.
	NumberConfigWrapper(
		config, modifier, horizontalArrangement, verticalAlignment, range != null,
		{ range!!.fraction(it) }, { range!!.start + (range.endInclusive - range.start) * it },
		{ a, i, v, t, d -> syncFloatSlider(a, i, v, range!!, t, d) },
		{ a, v, d, t -> floatSliderRelease(a, v, range!!, d, t) },
		::floatArrowRotation,
	) { v, onChange, m -> FloatField(v, onChange, m, range = range) }
}

@Composable
fun DoubleConfigWrapper(
	config: Config<Double>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val range = if (config is ConfigRange) config.minValue..config.maxValue else null
	// The Float fraction is widened in the multiplication, so the result is a Double.
	NumberConfigWrapper(
		config, modifier, horizontalArrangement, verticalAlignment, range != null,
		{ range!!.fraction(it) }, { range!!.start + (range.endInclusive - range.start) * it },
		{ a, i, v, t, d -> syncDoubleSlider(a, i, v, range!!, t, d) },
		{ a, v, d, t -> releaseDoubleSlider(a, v, range!!, d, t) },
		::animateDoubleRotation,
	) { v, onChange, m -> DoubleField(v, onChange, m, range = range) }
}

/**
 * 整型滑杆的同步动画。
 * 首次加载使用 snapTo 直接到位；非拖动时以 200ms 动画过渡到当前值；拖动中不做处理。
 */
suspend fun intSliderSync(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initialized: MutableState<Boolean>,
    value: State<Int>,
    range: IntRange,
    targetValue: MutableState<Int>,
    isDragging: MutableState<Boolean>,
) {
    // initialized is remembered per row, so only the effect's first launch takes this branch.
    // Every later value change goes to the animated path.
    if (!initialized.value) {
        sliderAnim.snapTo(fraction(range, value.value))
        initialized.value = true
        targetValue.value = value.value
    } else {
        // Skipping the tween during a drag keeps it from fighting the pointer-driven snaps; the
        // release helper then lines the thumb up.
        if (!isDragging.value) {
            // animateTo suspends for the 200 ms. If the value changes again meanwhile, the effect
            // restarts and cancels this call, and targetValue is not set for the abandoned target.
            sliderAnim.animateTo(fraction(range, value.value), tween(200))
            targetValue.value = value.value
        }
    }
}

/**
 * 整型滑杆拖动结束时的动画同步。
 * 直接 snapTo 到当前值，并结束拖动状态。
 */
suspend fun intSliderRelease(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    value: State<Int>,
    range: IntRange,
    isDragging: MutableState<Boolean>,
    targetValue: MutableState<Int>,
) {
    // The thumb snaps to the stored value's fraction rather than to the pointer's, so an Int thumb
    // lands on its rounded step.
    sliderAnim.snapTo(fraction(range, value.value))
    isDragging.value = false
    targetValue.value = value.value
}

/**
 * 整型展开箭头旋转动画。
 * 展开时旋转到 0°，收起时旋转到 180°。
 */
suspend fun intArrowRotation(rotation: Animatable<Float, AnimationVector1D>, duration: Int, editor: MutableState<Boolean>) {
    val target = if (editor.value) 0f else 180f
    rotation.animateTo(target, tween(duration))
}

/**
 * Long counterpart of intSliderSync; tween(200, 0) spells out the default zero delay.
 */
internal suspend fun longSliderInitAndFollow(
	sliderAnim: Animatable<Float, AnimationVector1D>,
	initialized: MutableState<Boolean>,
	value: State<Long>,
	range: LongRange,
	targetValue: MutableState<Long>,
	isDragging: MutableState<Boolean>
) {
	/** 初始化 */
	if (!initialized.value) {
		sliderAnim.snapTo(fraction(range, value.value))
		initialized.value = true
		targetValue.value = value.value
		// Returning here keeps the first run from also animating.
		return
	}

	/** 跟随外部值变化（用户正在点击/拖拽期间除外）*/
	if (!isDragging.value) {
		sliderAnim.animateTo(fraction(range, value.value), tween(200, 0))
		targetValue.value = value.value
	}
}

/**
 * Long counterpart of intSliderRelease: the thumb jumps to the stored value's fraction before the
 * drag flag clears.
 */
internal suspend fun longSliderRelease(
	sliderAnim: Animatable<Float, AnimationVector1D>,
	value: State<Long>,
	range: LongRange,
	isDragging: MutableState<Boolean>,
	targetValue: MutableState<Long>
) {
	sliderAnim.snapTo(fraction(range, value.value))
	isDragging.value = false
	targetValue.value = value.value
}

/**
 * Turns the arrow for Long configs: 0 when the field is shown, 180 when it is hidden.
 */
internal suspend fun longSliderRotation(
	rotation: Animatable<Float, AnimationVector1D>,
	duration: Int,
	editor: MutableState<Boolean>
) {
	rotation.animateTo(if (editor.value) 0f else 180f, tween(duration, 0))
}

/**
 * 同步Float滑块动画
 *
 * 若尚未初始化，则瞬时同步滑块位置并标记为已初始化；
 * 若已初始化且不在拖拽中，则执行带动画的滑块位置更新。
 *
 * @param sliderAnim 滑块位置动画状态对象，用于记录当前滑块位置
 * @param initializedState 是否已完成初始化的状态（false=未初始化，true=已初始化）
 * @param valueState Float数值只读状态对象（当前值）
 * @param range 取值范围（用于计算归一化分数）
 * @param targetValueState 目标值状态对象，同步后更新为当前值
 * @param draggingState 拖拽状态对象，为true时跳过动画同步
 */
suspend fun syncFloatSlider(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initializedState: MutableState<Boolean>,
    valueState: State<Float>,
    range: ClosedFloatingPointRange<Float>,
    targetValueState: MutableState<Float>,
    draggingState: MutableState<Boolean>
) {
    if (!initializedState.value) {
        sliderAnim.snapTo(range.fraction(valueState.value))
        initializedState.value = true
        targetValueState.value = valueState.value
        return
    }
    // During a drag the slider itself sets the config, so following that value here would only
    // chase the thumb.
    if (!draggingState.value) {
        sliderAnim.animateTo(range.fraction(valueState.value), animationSpec = tween(200))
        targetValueState.value = valueState.value
    }
}

/**
 * 浮点滑杆拖动结束时的动画同步。
 * 直接 snapTo 到当前值，并结束拖动状态。
 */
suspend fun floatSliderRelease(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    value: State<Float>,
    range: ClosedFloatingPointRange<Float>,
    isDragging: MutableState<Boolean>,
    targetValue: MutableState<Float>,
) {
    sliderAnim.snapTo(range.fraction(value.value))
    isDragging.value = false
    targetValue.value = value.value
}

/**
 * 浮点展开箭头旋转动画。
 * 展开时旋转到 0°，收起时旋转到 180°。
 */
suspend fun floatArrowRotation(rotation: Animatable<Float, AnimationVector1D>, duration: Int, editor: MutableState<Boolean>) {
    val target = if (editor.value) 0f else 180f
    rotation.animateTo(target, tween(duration))
}

/**
 * 同步Double滑块动画
 *
 * 若尚未初始化，则瞬时同步滑块位置并标记为已初始化；
 * 若已初始化且不在拖拽中，则执行带动画的滑块位置更新。
 *
 * @param sliderAnim 滑块位置动画状态对象，用于记录当前滑块位置
 * @param initializedState 是否已完成初始化的状态（false=未初始化，true=已初始化）
 * @param valueState Double数值只读状态对象（当前值）
 * @param range 取值范围（用于计算归一化分数）
 * @param targetValueState 目标值状态对象，同步后更新为当前值
 * @param draggingState 拖拽状态对象，为true时跳过动画同步
 */
suspend fun syncDoubleSlider(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initializedState: MutableState<Boolean>,
    valueState: State<Double>,
    range: ClosedFloatingPointRange<Double>,
    targetValueState: MutableState<Double>,
    draggingState: MutableState<Boolean>
) {
    // Same steps as syncFloatSlider, except that the fraction is computed in Double before
    // narrowing.
    if (!initializedState.value) {
        sliderAnim.snapTo(range.fraction(valueState.value))
        initializedState.value = true
        targetValueState.value = valueState.value
        return
    }
    if (!draggingState.value) {
        sliderAnim.animateTo(range.fraction(valueState.value), animationSpec = tween(200))
        targetValueState.value = valueState.value
    }
}

/**
 * 释放Double滑块动画（在拖拽释放后触发）
 *
 * 将滑块位置强制对齐到当前配置值（归一化分数），标记拖拽已结束。
 *
 * @param sliderAnim 滑块位置动画状态对象，用于记录当前滑块位置
 * @param valueState Double数值只读状态对象（当前值）
 * @param range 取值范围（用于计算归一化分数）
 * @param draggingState 拖拽状态对象，释放时设为false
 * @param targetValueState 目标值状态对象，释放时更新为当前值
 */
suspend fun releaseDoubleSlider(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    valueState: State<Double>,
    range: ClosedFloatingPointRange<Double>,
    draggingState: MutableState<Boolean>,
    targetValueState: MutableState<Double>
) {
    // The order is the same as in the other release helpers: snap, clear dragging, then record the
    // target.
    sliderAnim.snapTo(range.fraction(valueState.value))
    draggingState.value = false
    targetValueState.value = valueState.value
}

/**
 * 动画旋转Double展开指示器（图标）
 *
 * 当编辑器展开时旋转到0度，收起时旋转到180度。
 *
 * @param rotation 旋转角度动画状态对象，用于控制图标旋转
 * @param duration 动画时长（毫秒）
 * @param editorState Double编辑器展开状态，用于判断旋转方向
 */
suspend fun animateDoubleRotation(
    rotation: Animatable<Float, AnimationVector1D>,
    duration: Int,
    editorState: MutableState<Boolean>
) {
    // Uses the same 0 and 180 targets as the other rotation helpers; NumberConfigWrapper passes
    // 200 as the duration.
    rotation.animateTo(if (editorState.value) 0f else 180f, animationSpec = tween(duration))
}
