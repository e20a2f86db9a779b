package moe.nortemex.ibukigourd.render.extension.state

import moe.nortemex.nebula.common.color.ARGBColor
import net.minecraft.client.renderer.state.gui.GuiItemRenderState

/**
 * Added to the game's GuiItemRenderState by GuiItemRenderStateMixin: a tint for the item.
 */
interface GuiItemRenderStateExtensions {
	/**
	 * A packed ARGB int applied to the queued item.
	 */
	var color: Int
}

/** Tints this queued item with [color] (white leaves it unchanged). */
fun GuiItemRenderState.setColor(color: ARGBColor) {
	(this as GuiItemRenderStateExtensions).color = color
}
