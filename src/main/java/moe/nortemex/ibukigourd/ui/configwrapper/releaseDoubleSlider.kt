package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedFloatingPointRange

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
    // Snapping instead of animating aligns the thumb with the stored value at once, so a drag
    // position that was clamped or rounded does not linger.
    sliderAnim.snapTo(range.fraction(valueState.value))
    // The dragging flag is cleared only after the snap, so a concurrent sync call never animates
    // from the stale drag position.
    draggingState.value = false
    targetValueState.value = valueState.value
}
