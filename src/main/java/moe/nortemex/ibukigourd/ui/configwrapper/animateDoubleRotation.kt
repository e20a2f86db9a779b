package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * 动画旋转Double展开指示器（图标）
 *
 * 当编辑器展开时旋转到0度，收起时旋转到180度。
 *
 * @param rotation 旋转角度动画状态对象，用于控制图标旋转
 * @param duration 动画时长（毫秒）
 * @param editorState Double编辑器展开状态，用于判断旋转方向
 */
suspend fun animateDoubleRotation(
    rotation: Animatable<Float, AnimationVector1D>,
    duration: Int,
    editorState: MutableState<Boolean>
) {
    // Expanded maps to 0 and collapsed to 180 degrees, so the icon points opposite ways; animateTo
    // suspends for the whole duration.
    rotation.animateTo(if (editorState.value) 0f else 180f, animationSpec = tween(duration))
}
