/*
 * Tests the nine-sliced and tiled blit extensions by drawing into a bare GuiRenderState and
 * reading back the positions and texture coordinates of the submitted elements. Each test instance
 * registers a blank 64 by 64 dynamic texture under a test id and writes through a graphics
 * extractor built on the shared test client. UVs are fractions of the texture, so texel 16 is
 * 16/64.
 */
package moe.nortemex.ibukigourd.render

import androidx.compose.ui.geometry.Rect
import com.mojang.blaze3d.platform.NativeImage
import kotlin.test.Test
import kotlin.test.assertEquals
import moe.nortemex.ibukigourd.render.extension.pushNineSlicedBlit
import moe.nortemex.ibukigourd.render.extension.pushTiledBlit
import moe.nortemex.ibukigourd.render.extension.state.IGBlitRenderState
import moe.nortemex.ibukigourd.render.extension.state.IGTiledBlitRenderState
import moe.nortemex.ibukigourd.render.extension.texture.IGTexture
import moe.nortemex.ibukigourd.ui.UiTestClient.mc
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.client.renderer.texture.DynamicTexture
import net.minecraft.resources.Identifier

class BlitExtensionsTest {
	private val id = Identifier.fromNamespaceAndPath("ibukigourd", "test/widget")
	private val state = GuiRenderState()
	private val g = GuiGraphicsExtractor(mc, state, 0, 0)

	init {
		// The pixels are never read; only the id and the size are used for the UV maths.
		mc.textureManager.register(id, DynamicTexture({ "widget" }, NativeImage(64, 64, false)))
	}

	@Test
	fun nineSlicedBlitSubmitsNineQuadsWithCornerUVs() {
		// A 16x16 region at (16, 0) of a 64x64 texture with 4-texel corners, over 40x20.
		val texture = IGTexture(IGTexture.TextureInfo(id, 64, 64), 16, 0, 16, 16, IGTexture.Corner(4, 4, 4, 4))
		g.pushNineSlicedBlit(Rect(10f, 10f, 50f, 30f), texture)
		val quads = state.elements.filterIsInstance<IGBlitRenderState>()
		// The nine quads come with the top-left corner first and the centre fifth.
		assertEquals(9, quads.size)
		val topLeft = quads[0]
		// The top-left quad covers the 4 px corner from (10, 10) to (14, 14), with UVs from texel
		// 16 to 20 across and from 0 to 4 down.
		assertEquals(listOf(10f, 10f, 14f, 14f), listOf(topLeft.x0, topLeft.y0, topLeft.x1, topLeft.y1))
		assertEquals(listOf(16f / 64, 0f, 20f / 64, 4f / 64), listOf(topLeft.u0, topLeft.v0, topLeft.u1, topLeft.v1))
		val centre = quads[4]
		// The centre is the rectangle less 4 on each side, 14..46 by 14..26. Its UVs cover texels
		// 20..28 and 4..12, the region less its corners.
		assertEquals(listOf(14f, 14f, 46f, 26f), listOf(centre.x0, centre.y0, centre.x1, centre.y1))
		assertEquals(listOf(20f / 64, 4f / 64, 28f / 64, 12f / 64), listOf(centre.u0, centre.v0, centre.u1, centre.v1))
	}

	@Test
	fun outwardCornersGrowTheDrawnArea() {
		// Negative corners push the quads outward by 4 px on each side.
		val texture = IGTexture(IGTexture.TextureInfo(id, 64, 64), 16, 16, 16, 16, IGTexture.Corner(-4, -4, -4, -4))
		g.pushNineSlicedBlit(Rect(10f, 10f, 50f, 30f), texture)
		val quads = state.elements.filterIsInstance<IGBlitRenderState>()
		// The first quad starts 4 px above and to the left of (10, 10), and the ninth ends 4 px
		// past (50, 30).
		assertEquals(listOf(6f, 6f), listOf(quads[0].x0, quads[0].y0))
		assertEquals(listOf(54f, 34f), listOf(quads[8].x1, quads[8].y1))
	}

	@Test
	fun tiledBlitCutsTheLastTileAndItsUVs() {
		val texture = IGTexture(IGTexture.TextureInfo(id, 64, 64), 0, 0, 16, 16)
		// The rectangle is 24 px wide with a 16 px tile, giving one whole tile and an 8 px
		// remainder.
		g.pushTiledBlit(Rect(0f, 0f, 24f, 16f), texture)
		val uvs = ArrayList<Pair<Float, Float>>()
		state.elements.filterIsInstance<IGTiledBlitRenderState>().single().buildVertices(RecordingConsumer(uvs))
		// Two tiles: a whole one and a half one whose right edge samples u = 8/64.
		assertEquals(8, uvs.size)
		assertEquals(8f / 64, uvs[6].first)
	}
}

/** Records the UV of every vertex. */
private class RecordingConsumer(private val uvs: MutableList<Pair<Float, Float>>) : com.mojang.blaze3d.vertex.VertexConsumer {
	/**
	 * Positions and colours are ignored, and each override returns this so chained vertex calls go
	 * on.
	 */
	override fun addVertexWith2DPose(pose: org.joml.Matrix3x2fc, x: Float, y: Float) = this
	override fun setUv(u: Float, v: Float) = apply { uvs += u to v }
	override fun setColor(argb: Int) = this
}
