/*
 * Builds a suspend action that sets the hue of a fixed color from a degree state and reports the
 * new color.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import moe.nortemex.nebula.common.color.Color

/**
 * Dividing by 360 maps degrees to a fraction, so 180 becomes 0.5; the state is read only when the
 * action runs.
 */
internal fun hueAction(
    onValueChange: (Color) -> Unit,
    color: Int,
    hue: MutableState<Float>,
): suspend CoroutineScope.() -> Unit = {
    onValueChange(
        Color(color)
            .hue(
                hue.value / 360f
            )
    )
}
