package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.TooltipState

/**
 * Suspends inside show() until the tooltip state finishes showing; call it from a coroutine.
 */
private suspend fun keybindSetButtonTooltipShow(tooltipState: TooltipState) {
	tooltipState.show()
}
