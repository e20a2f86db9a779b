/*
 * Builds a suspend action that swaps the lowest byte of a packed color for the current blue state
 * and reports the result.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * The state is read when the action runs, but color is fixed at creation; example: color 0x112233,
 * normalized blue 0xAB gives 0x1122AB.
 */
internal fun blueAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    blue: MutableState<Int>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(
            (Color.normalize(blue.value) and 0xFF) or (color and 0xFFFFFF00.toInt())
        )
    )
}
