/*
 * Builds a suspend action that sets the saturation of a fixed color from a percentage state and
 * reports the new color.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * The state holds a percentage, so dividing by 100 turns 50 into 0.5; it is read only when the
 * action runs.
 */
internal fun saturationAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    saturation: MutableState<Float>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(color)
            .saturation(
                saturation.value / 100f
            )
    )
}
