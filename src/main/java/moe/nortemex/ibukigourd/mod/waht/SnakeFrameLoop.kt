/*
 * Runs once per Compose frame while the coroutine stays active, turning frame timestamps into
 * seconds elapsed since the previous frame.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 每帧逻辑：记录上一帧时间戳，计算帧间隔秒数。
 */
suspend fun CoroutineScope.snakeFrameLoop(
	focusRequester: FocusRequester,
	lastFrameTime: MutableState<Long>,
	delta: MutableState<Float>,
) {
	focusRequester.requestFocus()
	while (isActive) {
		withFrameNanos { frameTime ->
			if (lastFrameTime.value != 0L) {
				// 计算帧间隔（秒），上限 0.05s
				val writeDelta = ((frameTime - lastFrameTime.value) / 1_000_000_000f).coerceAtMost(0.05f)
				// The first frame only records its timestamp, so delta keeps its old value; a
				// 16,666,667 ns gap gives about 0.0167 s, while a 200 ms stall is clamped to 0.05.
				delta.value = writeDelta
			}
			lastFrameTime.value = frameTime
		}
	}
}
