package moe.nortemex.ibukigourd.render.extension.texture

import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.resources.Identifier

/**
 * A region of a texture, optionally with nine-slice insets.
 *
 * @param textureInfo the texture file and its size in texels
 * @param uStart left edge of the region, in texels
 * @param vStart top edge of the region, in texels
 * @param uSize width of the region, in texels
 * @param vSize height of the region, in texels
 * @param corner nine-slice insets; [Corner.Unspecified] stretches the region whole
 */
data class IGTexture(
	val textureInfo: TextureInfo,
	val uStart: Int = 0,
	val vStart: Int = 0,
	val uSize: Int = textureInfo.width,
	val vSize: Int = textureInfo.height,
	val corner: Corner = Corner.Unspecified,
) {
	/** Normalised UVs of the region, e.g. uStart 16 of a 256-wide texture gives u0 0.0625. */
	val u0: Float get() = uStart.toFloat() / textureInfo.width
	/**
	 * For example, vStart 16 of a 256-high texture gives v0 0.0625.
	 */
	val v0: Float get() = vStart.toFloat() / textureInfo.height
	/**
	 * For example, uStart 16 with uSize 32 on a 256-wide texture gives u1 48/256 = 0.1875.
	 */
	val u1: Float get() = (uStart + uSize).toFloat() / textureInfo.width
	val v1: Float get() = (vStart + vSize).toFloat() / textureInfo.height

	/** The game texture of [TextureInfo.textureId], for vanilla blits. */
	val textureSetup: TextureSetup
		get() = mc.textureManager.getTexture(textureInfo.textureId).let { TextureSetup.singleTexture(it.textureView, it.sampler) }

	/** A texture file and its size in texels. */
	data class TextureInfo(val textureId: Identifier, val width: Int, val height: Int)

	/**
	 * Nine-slice insets in texels; a negative inset puts that border outside the target area.
	 */
	data class Corner(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {
		/** Whether any inset is set; otherwise the texture is drawn as one stretched quad. */
		val isSpecified: Boolean get() = left != 0 || top != 0 || right != 0 || bottom != 0

		companion object {
			/**
			 * All insets are zero, so isSpecified is false, and any default Corner() equals this
			 * one as a data class.
			 */
			val Unspecified = Corner()
		}
	}
}
