package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * 整型展开箭头旋转动画。
 * 展开时旋转到 0°，收起时旋转到 180°。
 */
suspend fun intArrowRotation(rotation: Animatable<Float, AnimationVector1D>, duration: Int, editor: MutableState<Boolean>) {
    // Open editor rotates to 0°, closed to 180°; duration comes from the caller.
    val target = if (editor.isIntEditorOpen()) 0f else 180f
    rotation.animateTo(target, tween(duration))
}
