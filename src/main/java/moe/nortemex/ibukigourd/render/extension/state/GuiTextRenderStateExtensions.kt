package moe.nortemex.ibukigourd.render.extension.state

/**
 * Added to the game's GuiTextRenderState by GuiTextRenderStateMixin: sub-pixel x/y that replace
 * the integer position once set.
 */
interface GuiTextRenderStateExtensions {
	/**
	 * Same units as the integer position they replace.
	 */
	var xF: Float
	var yF: Float
}
