package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun longSliderRotation(
	rotation: Animatable<Float, AnimationVector1D>,
	duration: Int,
	editor: MutableState<Boolean>
) {
	// Editor mode rests at 0 degrees and the slider at 180, turning a half circle per toggle.
	rotation.animateTo(if (editor.value) 0f else 180f, tween(duration, 0))
}
