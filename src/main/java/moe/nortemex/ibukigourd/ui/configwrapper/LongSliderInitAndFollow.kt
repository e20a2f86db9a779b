package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlin.ranges.LongRange

/**
 * Runs once per change of value; the first call only snaps into place, and later calls animate
 * toward the new fraction.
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
		return
	}

	/** 跟随外部值变化（用户正在点击/拖拽期间除外）*/
	if (!isDragging.value) {
		// Skipped while dragging so an external update never pulls the thumb from under the
		// pointer.
		sliderAnim.animateTo(fraction(range, value.value), tween(200, 0))
		targetValue.value = value.value
	}
}
