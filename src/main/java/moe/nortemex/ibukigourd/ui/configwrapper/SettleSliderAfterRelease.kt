package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedRange
import kotlin.time.Duration

/**
 * Called after the finger lifts to jump the slider to the committed value.
 */
internal suspend fun settleSliderAfterRelease(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    value: State<Duration>,
    range: ClosedRange<Duration>,
    isDragging: MutableState<Boolean>,
    targetValue: MutableState<Duration>,
) {
    // Snap before clearing isDragging, so the sync function never animates from the stale drag
    // position.
    sliderAnim.snapTo(value.value.fraction(range).toFloat())
    isDragging.value = false
    targetValue.value = value.value
}
