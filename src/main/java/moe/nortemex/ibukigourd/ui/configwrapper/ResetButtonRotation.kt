package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/** 重置按钮旋转动画：以**当前**角度为起点反向转一圈。 */
internal suspend fun Animatable<Float, AnimationVector1D>.animateResetButtonRotation(
    durationMillis: Int,
) {
    // Target is relative to the current value, so repeated presses keep subtracting 360 and the
    // value is never reset to zero.
    animateTo(value - 360f, tween(durationMillis))
}
