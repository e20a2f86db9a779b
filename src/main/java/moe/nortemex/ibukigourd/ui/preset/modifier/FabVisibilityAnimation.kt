/*
 * Animates an element in or out by moving one progress value between 0 and 1, which then drives
 * alpha, scale and downward offset together in a graphics layer.
 */
package moe.nortemex.ibukigourd.ui.preset.modifier

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import moe.nortemex.ibukigourd.ui.preset.state.FabVisibilityState
import moe.nortemex.ibukigourd.ui.preset.state.rememberHideActionState

/**
 * FAB 自身消失/出现动画。
 *
 * 默认跟随 [rememberHideActionState] 返回的页面级 shouldHide 状态，
 * 也可以通过 [shouldHide] 显式传入其他状态。
 */
@Composable
fun Modifier.fabVisibilityAnimation(
    state: FabVisibilityState,
    shouldHide: Boolean = rememberHideActionState(),
    hideDuration: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
    translationY: Float = 60f,
): Modifier {
    // Target is 1 only when state is Visible and shouldHide is false. Any other combination
    // animates to 0. The duration is cut to whole milliseconds, so the default gives a 200 ms
    // tween.
    val displayProgress by animateFloatAsState(
        targetValue = if (state == FabVisibilityState.Visible && !shouldHide) 1f else 0f,
        animationSpec = tween(durationMillis = hideDuration.inWholeMilliseconds.toInt()),
        label = "fabVisibilityAnimation",
    )

    return graphicsLayer {
        alpha = displayProgress
        // The offset grows as progress falls. With translationY 60, progress 0.5 moves the layer
        // 30 px down, and progress 0 moves it 60 px down, where alpha and scale are also 0.
        this.translationY = (1f - displayProgress) * translationY
        scaleX = displayProgress
        scaleY = displayProgress
    }
}
