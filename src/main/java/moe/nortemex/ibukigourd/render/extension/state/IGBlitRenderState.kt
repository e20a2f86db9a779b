package moe.nortemex.ibukigourd.render.extension.state

import com.mojang.blaze3d.pipeline.RenderPipeline
import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.client.gui.navigation.ScreenRectangle
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.state.gui.GuiElementRenderState
import org.joml.Matrix3x2f
import org.joml.Vector2f
import kotlin.math.ceil
import kotlin.math.floor

/**
 * A textured quad like the game's blit, but with float corners, so Compose positions need no
 * rounding. UVs are normalised (0..1 over the whole texture).
 */
class IGBlitRenderState(
	val x0: Float, val y0: Float, val x1: Float, val y1: Float,
	val u0: Float, val v0: Float, val u1: Float, val v1: Float,
	val color: Int,
	val pose: Matrix3x2f,
	private val pipeline: RenderPipeline,
	private val textureSetup: TextureSetup,
	private val scissorArea: ScreenRectangle?,
) : GuiElementRenderState {
	/**
	 * Computed once from pose at construction. buildVertices reads pose again later, so the matrix
	 * must not change in between.
	 */
	private val bounds = boundsOf(x0, y0, x1, y1, pose, scissorArea)

	override fun buildVertices(consumer: VertexConsumer) {
		// Corners go top-left, bottom-left, bottom-right, top-right, the same order boundsOf
		// transforms them in.
		consumer.addVertexWith2DPose(pose, x0, y0).setUv(u0, v0).setColor(color)
		consumer.addVertexWith2DPose(pose, x0, y1).setUv(u0, v1).setColor(color)
		consumer.addVertexWith2DPose(pose, x1, y1).setUv(u1, v1).setColor(color)
		consumer.addVertexWith2DPose(pose, x1, y0).setUv(u1, v0).setColor(color)
	}

	override fun pipeline(): RenderPipeline = pipeline
	override fun textureSetup(): TextureSetup = textureSetup
	override fun scissorArea(): ScreenRectangle? = scissorArea
	override fun bounds(): ScreenRectangle? = bounds
}

/**
 * The screen rectangle covered by the posed quad, cut to [scissorArea]; null when the scissor
 * hides it entirely.
 */
internal fun boundsOf(x0: Float, y0: Float, x1: Float, y1: Float, pose: Matrix3x2f, scissorArea: ScreenRectangle?): ScreenRectangle? {
	// All four corners are posed, so a rotated or skewed quad still gets a box that encloses it.
	val corners = listOf(Vector2f(x0, y0), Vector2f(x0, y1), Vector2f(x1, y1), Vector2f(x1, y0)).map { pose.transformPosition(it) }
	// floor and ceil round outward: x from 1.5 to 3.2 gives left 1 and width 3.
	val left = floor(corners.minOf { it.x }).toInt()
	val top = floor(corners.minOf { it.y }).toInt()
	val rect = ScreenRectangle(left, top, ceil(corners.maxOf { it.x }).toInt() - left, ceil(corners.maxOf { it.y }).toInt() - top)
	return if (scissorArea != null) scissorArea.intersection(rect) else rect
}
