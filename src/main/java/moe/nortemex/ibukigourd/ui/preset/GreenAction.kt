/*
 * Builds a suspend action that puts the current green state into the second-lowest byte of a
 * packed color and reports it.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * Mask 0xFFFF00FF clears only bits 8 to 15; example: color 0x112233, normalized green 0x44 gives
 * 0x114433.
 */
internal fun greenAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    green: MutableState<Int>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(
            (Color.normalize(green.value) shl 8) or (color and 0xFFFF00FF.toInt())
        )
    )
}
