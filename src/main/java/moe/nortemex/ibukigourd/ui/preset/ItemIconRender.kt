package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import moe.nortemex.ibukigourd.ui.util.render.SkiaItemRenderHelper
import net.minecraft.world.item.ItemStack

/**
 * Copies the stack count into count, then requests a render at imageSize width by height.
 */
private fun requestItemRender(item: ItemStack, imageSize: IntSize, count: MutableState<Int>) {
    count.value = item.count
    SkiaItemRenderHelper.requestRender(item, imageSize.width, imageSize.height)
}
