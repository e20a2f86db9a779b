/*
 * Runs a per-frame coroutine loop that stores each frame's timestamp and the seconds since the
 * previous frame, capped at maxDelta, in shared Compose state.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** 先请求一次焦点，随后以 [withFrameNanos] 帧循环更新帧间隔 delta（上限 maxDelta）与上一帧时间 */
suspend fun CoroutineScope.gameFrameLoop(
    focusRequester: FocusRequester,
    lastFrameTime: MutableState<Long>,
    delta: MutableState<Float>,
    maxDelta: Float = 0.05f
) {
    focusRequester.requestFocus()
    while (isActive) {
        withFrameNanos { frameTimeNanos ->
            if (lastFrameTime.value != 0L) {
                // For example, a 16,666,667 ns gap gives about 0.0167 s, while a 200 ms stall is
                // capped to 0.05.
                delta.value = (frameTimeNanos - lastFrameTime.value)
                    .let { nanos -> nanos / 1_000_000_000f }
                    .coerceAtMost(maxDelta)
            }
            lastFrameTime.value = frameTimeNanos
        }
    }
}
