package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.IntRange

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
    // The first pass snaps instead of animating, so the slider never sweeps from its start
    // position on load.
    if (!initialized.isIntInitialized()) {
        sliderAnim.snapTo(range.intAsFraction(value.value))
        initialized.intSetInitialized(true)
        // Target is recorded on both paths so it always matches the value the thumb was last sent
        // to.
        targetValue.intSetTarget(value.value)
    } else {
        // While dragging, the user's thumb position wins and external value changes are ignored
        // until release.
        if (!isDragging.isIntDragging()) {
            sliderAnim.animateTo(range.intAsFraction(value.value), tween(200))
            targetValue.intSetTarget(value.value)
        }
    }
}
