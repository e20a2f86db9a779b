package moe.nortemex.ibukigourd.ui.preset.modifier

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Clears the first-frame flag once the tooltip's effect has run.
private suspend fun CoroutineScope.tooltipFirstFrameReset(firstFrame: MutableState<Boolean>) {
    // Set false so later frames no longer take the first-frame path.
    firstFrame.value = false
}
