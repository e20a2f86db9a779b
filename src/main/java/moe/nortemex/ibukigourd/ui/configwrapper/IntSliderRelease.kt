package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.IntRange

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
    // Snap so the thumb matches the stored integer exactly, removing any in-between drag position.
    sliderAnim.snapTo(range.intAsFraction(value.value))
    // Ending the drag lets intSliderSync animate to later value changes again.
    isDragging.intSetDragging(false)
    targetValue.intSetTarget(value.value)
}
