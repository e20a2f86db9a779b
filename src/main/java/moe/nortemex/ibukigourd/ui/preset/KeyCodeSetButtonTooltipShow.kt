package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.TooltipState

/**
 * Suspends inside show() until the tooltip state finishes showing; run it from a coroutine scope.
 */
private suspend fun keyCodeSetButtonTooltipShow(tooltipState: TooltipState) {
	tooltipState.show()
}
