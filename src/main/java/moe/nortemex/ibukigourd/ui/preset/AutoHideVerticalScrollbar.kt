package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * A vertical scrollbar for [scrollState] that shows while the content scrolls or the bar is hovered
 * or dragged, and fades out one second after that stops.
 */
@Composable
fun AutoHideVerticalScrollbar(scrollState: ScrollState, modifier: Modifier = Modifier) {
	val interaction = remember { MutableInteractionSource() }
	val hovered by interaction.collectIsHoveredAsState()
	val dragged by interaction.collectIsDraggedAsState()
	// This starts false, but the effect's first run sets it true, so the bar shows for one second
	// after entering composition.
	var visible by remember { mutableStateOf(false) }
	// Restarted on every scroll step, so the bar hides only after the last one.
	LaunchedEffect(scrollState.value, hovered, dragged) {
		visible = true
		// While the bar is hovered or dragged it stays shown. The effect restarts when either flag
		// clears, and the hide delay starts then.
		if (hovered || dragged) return@LaunchedEffect
		delay(1.seconds)
		visible = false
	}
	// The bar is hidden by alpha only. It keeps its space and still takes hover and drag while
	// invisible, which brings it back.
	val alpha by animateFloatAsState(if (visible) 1f else 0f, label = "scrollbarAlpha")
	VerticalScrollbar(
		adapter = rememberScrollbarAdapter(scrollState),
		modifier = modifier.alpha(alpha),
		interactionSource = interaction,
	)
}
