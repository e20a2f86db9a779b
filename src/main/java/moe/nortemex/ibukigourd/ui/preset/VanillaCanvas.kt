package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.ui.skia.LocalSkiaSurface
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.GuiGraphicsExtractor

@Composable
fun VanillaCanvas(
	modifier: Modifier,
	key: Any? = Unit,
	onDraw: (GuiGraphicsExtractor, VanillaCanvasDrawContext) -> Unit,
) {

	val surface = LocalSkiaSurface.current

	// Stays null until first positioned, so onDraw must handle a null rect.
	val rect = remember { mutableStateOf<Rect?>(null) }

	val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

	val hovered = interactionSource.collectIsHoveredAsState()

	val alpha = remember { mutableFloatStateOf(1f) }

	// The enclosing popup's fade, read by the draw loop below as it changes.
	val inheritedAlpha = rememberUpdatedState(LocalInheritedAlpha.current)

	val scaleFactor = remember { mutableStateOf(ScaleFactor(1f, 1f)) }

	// The loop always calls the latest onDraw; changing key restarts it.
	val currentOnDraw = rememberUpdatedState(onDraw)
	LaunchedEffect(key) {
		// Queue a vanilla draw call on every frame while the effect is active
		while (isActive) {
			// Each iteration waits for one frame, so onDraw is queued at most once per frame,
			// stamped with that frame's time.
			withFrameNanos { nanos ->
				surface.postRender {
					currentOnDraw.value(
						this,
						VanillaCanvasDrawContext(
							rect.value,
							hovered.value,
							alpha.floatValue * inheritedAlpha.value,
							scaleFactor.value,
							nanos
						)
					)
				}
			}
		}
	}

	Spacer(modifier
		.hoverable(interactionSource)
		.graphicsLayer {
			// Layer properties are copied into state here so the vanilla draw can match the
			// Compose alpha and scale.
			alpha.floatValue = this.alpha
			scaleFactor.value = ScaleFactor(this.scaleX, this.scaleY)
		}
		.onGloballyPositioned { coordinates -> rect.value = coordinates.toVanillaGuiRect }
	)
}

val LayoutCoordinates?.toVanillaGuiRect: Rect?
	get() {
		if (this == null) return null
		// A detached node has no valid window position, so no rect is reported.
		if (!this.isAttached) return null
		// Compose works in window pixels; dividing by the GUI scale gives vanilla GUI units, e.g.
		// a 200px-wide node at scale 2 is 100 wide.
		val scale = 1f / mc.window.guiScale
		val width = this.size.width * scale
		val height = this.size.height * scale
		val x = this.positionInWindow().x * scale
		val y = this.positionInWindow().y * scale
		return Rect(x, y, x + width, y + height)
	}

/**
 * What a [VanillaCanvas] draw receives each frame.
 *
 * @param rect the canvas's bounds in GUI coordinates, null until it is first placed
 * @param hovered whether the pointer is over the canvas
 * @param alpha the alpha of the canvas's graphics layer times [LocalInheritedAlpha] (a popup's fade), for matching Compose fades
 * @param scaleFactor the scale of the canvas's graphics layer
 * @param frameTimeNanos the time of the Compose frame the draw was queued in
 */
data class VanillaCanvasDrawContext(
	val rect: Rect?,
	val hovered: Boolean,
	val alpha: Float,
	val scaleFactor: ScaleFactor,
	val frameTimeNanos: Long,
)
