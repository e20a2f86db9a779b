package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedRange
import kotlin.time.Duration

// The first run snaps the slider into place; later runs animate it unless the user is dragging.
internal suspend fun syncSliderOnFirstComposition(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initialized: MutableState<Boolean>,
    value: State<Duration>,
    range: ClosedRange<Duration>,
    targetValue: MutableState<Duration>,
    isDragging: MutableState<Boolean>,
) {
    // Snapping avoids a visible slide from zero on first show; the flag flips only after snapTo
    // returns, so a cancelled first run snaps again next time.
    if (!initialized.value) {
        sliderAnim.snapTo(value.value.fraction(range).toFloat())
        initialized.value = true
        targetValue.value = value.value
    } else if (!isDragging.value) {
        // Skipped while dragging so the animation does not fight the user's finger; targetValue
        // stays unchanged until the drag ends.
        sliderAnim.animateTo(value.value.fraction(range).toFloat(), tween(200))
        targetValue.value = value.value
    }
}
