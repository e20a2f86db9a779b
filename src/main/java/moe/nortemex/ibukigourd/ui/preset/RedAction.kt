/*
 * Builds a suspend action that puts the current red state into bits 16 to 23 of a packed color and
 * reports it.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * Mask 0xFF00FFFF keeps every other byte; example: color 0x112233, normalized red 0x99 gives
 * 0x992233.
 */
internal fun redAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    red: MutableState<Int>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(
            (Color.normalize(red.value) shl 16) or (color and 0xFF00FFFF.toInt())
        )
    )
}
