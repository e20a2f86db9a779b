package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.ranges.ClosedFloatingPointRange

/**
 * 同步Float滑块动画
 *
 * 若尚未初始化，则瞬时同步滑块位置并标记为已初始化；
 * 若已初始化且不在拖拽中，则执行带动画的滑块位置更新。
 *
 * @param sliderAnim 滑块位置动画状态对象，用于记录当前滑块位置
 * @param initializedState 是否已完成初始化的状态（false=未初始化，true=已初始化）
 * @param valueState Float数值只读状态对象（当前值）
 * @param range 取值范围（用于计算归一化分数）
 * @param targetValueState 目标值状态对象，同步后更新为当前值
 * @param draggingState 拖拽状态对象，为true时跳过动画同步
 */
suspend fun syncFloatSlider(
    sliderAnim: Animatable<Float, AnimationVector1D>,
    initializedState: MutableState<Boolean>,
    valueState: State<Float>,
    range: ClosedFloatingPointRange<Float>,
    targetValueState: MutableState<Float>,
    draggingState: MutableState<Boolean>
) {
    // The first call snaps rather than animates, so the slider does not sweep in from its default
    // position when first shown; initialization is marked before any later call can animate.
    if (!initializedState.value) {
        sliderAnim.snapTo(range.fraction(valueState.value))
        initializedState.value = true
        targetValueState.value = valueState.value
        return
    }
    // While dragging, the thumb follows the pointer, so animating here would fight the user's
    // drag; the target is also left unchanged.
    if (!draggingState.value) {
        sliderAnim.animateTo(range.fraction(valueState.value), animationSpec = tween(200))
        targetValueState.value = valueState.value
    }
}
