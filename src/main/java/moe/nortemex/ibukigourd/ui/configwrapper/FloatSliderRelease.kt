package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedFloatingPointRange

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
    // Snap rather than animate so the thumb lands exactly on the committed value with no lag after
    // release.
    sliderAnim.snapTo(range.floatAsFraction(value.value))
    // Clear dragging before updating the target, so later sync passes resume animating toward the
    // value.
    isDragging.floatSetDragging(false)
    targetValue.floatSetTarget(value.value)
}
