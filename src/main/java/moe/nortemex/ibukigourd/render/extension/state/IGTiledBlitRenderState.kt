/*
 * Emits one posed, tinted quad per tile across the area x0..x1 by y0..y1. Its bounds are computed
 * once at construction by boundsOf, the same way as for IGBlitRenderState, and clipped to the
 * scissor.
 */
package moe.nortemex.ibukigourd.render.extension.state

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.state.gui.GuiElementRenderState
import org.joml.Matrix3x2f

/**
 * Repeats the u0..v1 region every [tileWidth] x [tileHeight] over the area; the last column and
 * row are cut, with their UVs cut in proportion.
 */
class IGTiledBlitRenderState(
	val x0: Float, val y0: Float, val x1: Float, val y1: Float,
	val u0: Float, val v0: Float, val u1: Float, val v1: Float,
	val tileWidth: Float, val tileHeight: Float,
	val color: Int,
	val pose: Matrix3x2f,
	private val pipeline: RenderPipeline,
	private val textureSetup: TextureSetup,
	private val scissorArea: ScreenRectangle?,
) : GuiElementRenderState {
	private val bounds = boundsOf(x0, y0, x1, y1, pose, scissorArea)

	override fun buildVertices(consumer: VertexConsumer) {
		// A non-positive tile size would never advance.
		if (tileWidth <= 0f || tileHeight <= 0f) return
		var y = y0
		while (y < y1) {
			val h = minOf(tileHeight, y1 - y)
			// Example: with tileHeight 16 and an area 40 high, the rows are 16, 16 and 8 high. The
			// last row's tv1 is v0 + (v1 - v0) * 0.5.
			val tv1 = v0 + (v1 - v0) * (h / tileHeight)
			var x = x0
			while (x < x1) {
				val w = minOf(tileWidth, x1 - x)
				val tu1 = u0 + (u1 - u0) * (w / tileWidth)
				consumer.addVertexWith2DPose(pose, x, y).setUv(u0, v0).setColor(color)
				consumer.addVertexWith2DPose(pose, x, y + h).setUv(u0, tv1).setColor(color)
				consumer.addVertexWith2DPose(pose, x + w, y + h).setUv(tu1, tv1).setColor(color)
				consumer.addVertexWith2DPose(pose, x + w, y).setUv(tu1, v0).setColor(color)
				// x advances by the full tile width, so only the final tile of a row is cut short.
				x += tileWidth
			}
			y += tileHeight
		}
	}

	override fun pipeline(): RenderPipeline = pipeline
	override fun textureSetup(): TextureSetup = textureSetup
	override fun scissorArea(): ScreenRectangle? = scissorArea
	override fun bounds(): ScreenRectangle? = bounds
}
