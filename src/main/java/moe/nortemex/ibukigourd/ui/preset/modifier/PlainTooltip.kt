package moe.nortemex.ibukigourd.ui.preset.modifier

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.scene.LocalPopupHost
import moe.nortemex.ibukigourd.ui.scene.PopupEntry
import net.minecraft.network.chat.Component
import kotlin.time.Duration.Companion.milliseconds

/**
 * Shows [text] in a plain tooltip next to this node while the pointer hovers it.
 */
@Composable
fun Modifier.plainTooltip(
	text: Component,
	anchor: TooltipAnchorPosition = TooltipAnchorPosition.Above,
): Modifier = plainTooltip(anchor) { Text(text) }

/**
 * Shows [content] in a plain tooltip next to this node, on the [anchor] side, while the pointer
 * hovers it. The tooltip is drawn by the scene's popup host ([LocalPopupHost]); without one nothing
 * is shown.
 */
@Composable
fun Modifier.plainTooltip(
	anchor: TooltipAnchorPosition = TooltipAnchorPosition.Above,
	content: @Composable TooltipScope.() -> Unit,
): Modifier {
	// Without a host, hover and bounds are still tracked, but no popup is ever shown.
	val host = LocalPopupHost.current
	// An identity key, so show and hide address only this node's popup.
	val key = remember { Any() }
	// A plain holder, not state: the position provider reads it when the popup is placed.
	val bounds = remember { arrayOf(IntRect.Zero) }
	val interaction = remember { MutableInteractionSource() }
	val hovered by interaction.collectIsHoveredAsState()
	// The popup always composes the newest content without restarting the hover effect.
	val latestContent = rememberUpdatedState(content)
	if (host != null) {
		// This is keyed on hovered, so leaving within 300 ms cancels the pending show and nothing
		// appears.
		LaunchedEffect(hovered) {
			if (!hovered) {
				host.hide(key)
				return@LaunchedEffect
			}
			// A short wait, so moving the pointer across the node does not flash a tooltip.
			delay(300.milliseconds)
			// The provider reads bounds when it places the popup, so a node that has moved is
			// still followed.
			host.show(
				PopupEntry(
					key,
					AnchoredTooltipPositionProvider({ bounds[0] }, anchor),
					null,
					PopupProperties(focusable = false),
				) { PlainTooltipBody(hovered, latestContent.value) }
			)
		}
		// Hides the popup when this node leaves composition or the host changes, so it does not
		// outlive the node.
		DisposableEffect(host) { onDispose { host.hide(key) } }
	}
	// Updated on every placement, in window pixels, matching the provider's coordinates.
	return onGloballyPositioned { bounds[0] = it.boundsInWindow().roundToIntRect() }
		.hoverable(interaction)
}

@Composable
private fun PlainTooltipBody(visible: Boolean, content: @Composable TooltipScope.() -> Unit) {
	// A new flag for each popup composition, so every showing starts transparent.
	val firstFrame = remember { mutableStateOf(true) }
	LaunchedEffect(Unit) { tooltipFirstFrameReset(firstFrame) }
	// The first frame is drawn transparent: the popup is placed only once its size is known.
	Surface(
		Modifier.alpha(if (firstFrame.value) 0f else 1f),
		shape = MaterialTheme.shapes.extraSmall,
		color = MaterialTheme.colorScheme.inverseSurface,
		contentColor = MaterialTheme.colorScheme.inverseOnSurface,
	) {
		Box(Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
			TooltipScopeImpl(visible).content()
		}
	}
}

/**
 * Places the tooltip beside the node's window bounds (not the popup host's own anchor), 4 px
 * apart, and keeps it inside the window.
 */
private class AnchoredTooltipPositionProvider(
	private val nodeBounds: () -> IntRect,
	private val anchor: TooltipAnchorPosition,
) : PopupPositionProvider {
	override fun calculatePosition(
		anchorBounds: IntRect,
		windowSize: IntSize,
		layoutDirection: LayoutDirection,
		popupContentSize: IntSize,
	): IntOffset {
		val node = nodeBounds()
		val gap = 4
		// For example, a node centred at x 100 with a 60 px wide popup gives x 70.
		val centreX = node.center.x - popupContentSize.width / 2
		val centreY = node.center.y - popupContentSize.height / 2
		val left = node.left - gap - popupContentSize.width
		val right = node.right + gap
		val ltr = layoutDirection == LayoutDirection.Ltr
		val (x, y) = when (anchor) {
			// For example, a node top of 50 and a popup height of 20 give y 26 (50 - 4 - 20).
			TooltipAnchorPosition.Above -> centreX to node.top - gap - popupContentSize.height
			TooltipAnchorPosition.Below -> centreX to node.bottom + gap
			// Start and End follow layout direction: Start is the left side in LTR and the right
			// side in RTL.
			TooltipAnchorPosition.Start -> (if (ltr) left else right) to centreY
			TooltipAnchorPosition.End -> (if (ltr) right else left) to centreY
		}
		// The upper bound is clamped to at least 0, so coerceIn never gets max < min. A popup
		// larger than the window is pinned at 0.
		return IntOffset(
			x.coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0)),
			y.coerceIn(0, (windowSize.height - popupContentSize.height).coerceAtLeast(0)),
		)
	}
}

// Clears the first-frame flag once the tooltip's effect has run.
private suspend fun CoroutineScope.tooltipFirstFrameReset(firstFrame: MutableState<Boolean>) {
    // Set false so later frames no longer take the first-frame path.
    firstFrame.value = false
}
