package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider

/**
 * A material3 TooltipBox whose tooltip is a plain tooltip holding [tooltip]; it shows on hover
 * (or long press) over [content].
 */
@Composable
fun TipBox(
	tooltip: @Composable TooltipScope.() -> Unit,
	positionProvider: PopupPositionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit,
) {
	// The tooltip state is remembered per TipBox, so each box shows and hides on its own. Callers
	// supply only the tooltip's inside.
	TooltipBox(
		positionProvider = positionProvider,
		tooltip = { PlainTooltip { tooltip() } },
		state = rememberTooltipState(),
		modifier = modifier,
		content = content,
	)
}
