package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.ranges.LongRange

internal suspend fun longSliderRelease(
	sliderAnim: Animatable<Float, AnimationVector1D>,
	value: State<Long>,
	range: LongRange,
	isDragging: MutableState<Boolean>,
	targetValue: MutableState<Long>
) {
	// Snaps rather than animates on release, so the thumb lands exactly on the committed value
	// before dragging ends.
	sliderAnim.snapTo(fraction(range, value.value))
	isDragging.value = false
	// Resynced last, after dragging is cleared, so later follow calls start from the committed
	// value.
	targetValue.value = value.value
}
