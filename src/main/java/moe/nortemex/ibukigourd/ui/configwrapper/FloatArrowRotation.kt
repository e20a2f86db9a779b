package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * 浮点展开箭头旋转动画。
 * 展开时旋转到 0°，收起时旋转到 180°。
 */
suspend fun floatArrowRotation(rotation: Animatable<Float, AnimationVector1D>, duration: Int, editor: MutableState<Boolean>) {
    // Open editor points the arrow at 0°, closed at 180°; the same Animatable reverses mid-flight
    // if toggled.
    val target = if (editor.isFloatEditorOpen()) 0f else 180f
    rotation.animateTo(target, tween(duration))
}
