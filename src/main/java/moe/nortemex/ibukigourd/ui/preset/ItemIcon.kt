/*
 * Shows an ItemStack's image, count badge and tooltip. The box reports its pixel size, and one
 * effect asks the render helper to draw the item at that size. The image is fetched from the
 * helper again whenever the item, the size or the helper's cache revision changes. A second effect
 * posts the game's tooltip on every frame while the icon is hovered.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.Image
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.ui.skia.LocalSkiaSurface
import moe.nortemex.ibukigourd.ui.skia.SkiaSurface
import moe.nortemex.ibukigourd.ui.util.render.SkiaItemRenderHelper
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.world.item.ItemStack

/**
 * An item's icon, rendered by the game at the icon's pixel size, with its count (when above one)
 * and, while hovered, the game's item tooltip.
 */
@Composable
fun ItemIcon(
    item: ItemStack,
    modifier: Modifier = Modifier.size(32.dp),
    showTooltip: Boolean = true,
    showCount: Boolean = true,
) {
    val surface = LocalSkiaSurface.current
    // Without a key this keeps its first value; requestItemRender overwrites it with the item's
    // current count.
    val count = remember { mutableStateOf(item.count) }
    // Starts at 0×0, so the first render request and image lookup run before layout has reported a
    // size.
    var imageSize by remember { mutableStateOf(IntSize.Zero) }
    val interactionSource = remember { MutableInteractionSource() }
    val hovered = interactionSource.collectIsHoveredAsState()

    // Runs again for a new item or size, so the helper always gets a request at the current pixel
    // size.
    LaunchedEffect(item, imageSize) { requestItemRender(item, imageSize, count) }
    // Restarted on every hover change: the loop itself only ends when cancelled.
    LaunchedEffect(item, showTooltip, hovered.value) { renderItemTooltip(showTooltip, hovered, surface, item) }

    // Used as a key below, so a new revision makes the image be fetched again.
    val revision = SkiaItemRenderHelper.cacheRevision
    val image = remember(item, imageSize, revision) {
        SkiaItemRenderHelper.getImage(item, imageSize.width, imageSize.height)
    }
    // onSizeChanged reports the measured pixel size, which drives the render request and the
    // lookup above.
    Box(modifier.onSizeChanged { imageSize = it }.hoverable(interactionSource)) {
        // No image yet draws nothing. FilterQuality.None keeps the item's pixels sharp when
        // scaled.
        if (image != null) Image(image, contentDescription = item.toString(), Modifier.fillMaxSize(), filterQuality = FilterQuality.None)
        // A count of one or less shows no badge.
        if (showCount && count.value > 1) Text(count.value.toString(), Modifier.align(Alignment.BottomEnd))
    }
}

private fun requestItemRender(item: ItemStack, imageSize: IntSize, count: MutableState<Int>) {
    count.value = item.count
    SkiaItemRenderHelper.requestRender(item, imageSize.width, imageSize.height)
}

private suspend fun CoroutineScope.renderItemTooltip(
    showTooltip: Boolean,
    hovered: State<Boolean>,
    surface: SkiaSurface,
    item: ItemStack,
) {
    // Not hovered, or tooltips off, ends the effect at once; a change in hover state starts it
    // again.
    if (!showTooltip || !hovered.value) return
    while (isActive) {
        // Suspends until the next frame, so the loop posts one tooltip per frame and stops when
        // the effect is cancelled.
        withFrameNanos {
            surface.postRender { g ->
                val scale = mc.window.guiScale.let { 1f / it }
                // Divides window pixels by the GUI scale. Example: xpos 600 at scale 3 gives 200.
                val mouseX = (mc.mouseHandler.xpos() * scale).toInt()
                val mouseY = (mc.mouseHandler.ypos() * scale).toInt()
                // Posted again on each frame, so the tooltip lasts only while this loop keeps
                // running.
                g.setTooltipForNextFrame(mc.font, item, mouseX, mouseY)
            }
        }
    }
}
