/*
 * Builds a suspend action that sets the value component of a fixed color from a percentage state
 * and reports it.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * Dividing the percentage by 100 gives a fraction, so 75 becomes 0.75; color is captured when the
 * action is built.
 */
internal fun valueAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    value: MutableState<Float>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(color)
            .value(
                value.value / 100f
            )
    )
}
