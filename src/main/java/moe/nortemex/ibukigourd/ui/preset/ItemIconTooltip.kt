package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.ui.skia.SkiaSurface
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.world.item.ItemStack

private suspend fun CoroutineScope.renderItemTooltip(
    showTooltip: Boolean,
    hovered: State<Boolean>,
    surface: SkiaSurface,
    item: ItemStack,
) {
    // hovered is read once here, so a later unhover does not end the loop; only scope cancellation
    // does.
    if (!showTooltip || !hovered.value) return
    while (isActive) {
        withFrameNanos {
            surface.postRender { g ->
                val scale = mc.window.guiScale.let { 1f / it }
                // Mouse position is divided by guiScale to get GUI coordinates, e.g. x 600 at
                // scale 3 becomes 200.
                val mouseX = (mc.mouseHandler.xpos() * scale).toInt()
                val mouseY = (mc.mouseHandler.ypos() * scale).toInt()
                g.setTooltipForNextFrame(mc.font, item, mouseX, mouseY)
            }
        }
    }
}
