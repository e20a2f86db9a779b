/*
 * Most tests open a ComposeScreen, render a few frames through the test client, then check a
 * surface pixel, the GUI render state's elements or a fully rendered frame. Together they cover
 * blitting a PNG from the game resources, texture painters, item icons, where and in what order
 * VanillaCanvas draws and whether it picks up a new callback, and pushItem with and without a
 * tint. Expected item colours are worked out through the game's item model resolver rather than
 * written as fixed values.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlin.time.Duration
import moe.nortemex.ibukigourd.render.extension.pushItem
import moe.nortemex.ibukigourd.render.extension.state.IGBlitRenderState
import moe.nortemex.ibukigourd.render.extension.texture.IGTexture
import moe.nortemex.ibukigourd.ui.ComposeScreen
import moe.nortemex.ibukigourd.ui.UiTestClient.frames
import moe.nortemex.ibukigourd.ui.UiTestClient.mc
import moe.nortemex.ibukigourd.ui.UiTestClient.surfacePixel
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState
import net.minecraft.client.renderer.item.TrackingItemStackRenderState
import net.minecraft.resources.Identifier
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack

class TextureAndVanillaCanvasTest {
	private val solid = Identifier.fromNamespaceAndPath("ibukigourd", "textures/test_solid.png")

	@AfterTest
	fun close() {
		// Closing the screen after every test keeps one test's composition from drawing into the
		// next test's frames.
		mc.setScreen(null)
	}

	@Test
	fun blitTextureDrawsThePngFromTheGameResources() {
		ComposeScreen(parentScreen = null) {
			BlitTexture(solid, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
		}.apply { fadeInDuration = Duration.ZERO }.open()
		frames(3)
		// FillBounds stretches the texture over the whole screen, so the pixel at (50, 50) must
		// carry the image's ARGB colour.
		assertEquals(0xFF3366CC.toInt(), surfacePixel(50, 50))
	}

	@Test
	fun regionPainterHasTheRegionSizeAndMissingTexturesHaveNone() {
		SkiaTextureHelper.requestTexture(solid)
		SkiaTextureHelper.processOnRenderThread()
		val region = IGTexture(IGTexture.TextureInfo(solid, 4, 2), 1, 0, 2, 2)
		// The region painter's intrinsic size is the 2×2 region, not the size given in its
		// TextureInfo.
		assertEquals(Size(2f, 2f), SkiaTextureHelper.getTexturePainter(region, FilterQuality.None)!!.intrinsicSize)
		val missing = Identifier.fromNamespaceAndPath("ibukigourd", "textures/missing.png")
		SkiaTextureHelper.requestTexture(missing)
		SkiaTextureHelper.processOnRenderThread()
		// A path with no file behind it yields no painter, even after the processing call.
		assertNull(SkiaTextureHelper.getTexturePainter(missing, FilterQuality.None))
	}

	@Test
	fun itemIconShowsTheGameRenderOfTheItem() {
		val stack = ItemStack(Item(Identifier.withDefaultNamespace("diamond")), 3)
		ComposeScreen(parentScreen = null) {
			ItemIcon(stack, Modifier.fillMaxSize(), showTooltip = false, showCount = false)
		}.apply { fadeInDuration = Duration.ZERO }.open()
		frames(4)
		// The expected pixel is the placeholder colour of a GUI render state filled for the same
		// stack, so no item colour is hard-coded.
		val expected = TrackingItemStackRenderState().also { mc.itemModelResolver.updateForTopItem(it, stack, ItemDisplayContext.GUI, null, null, 0) }.placeholderColor()
		assertEquals(expected, surfacePixel(50, 50))
	}

	@Test
	fun vanillaCanvasDrawsAfterTheSurfaceAtItsGuiRect() {
		var rect: Rect? = null
		ComposeScreen(parentScreen = null) {
			Box(Modifier.fillMaxSize()) {
				VanillaCanvas(Modifier.absoluteOffset { IntOffset(40, 20) }.size(10.dp)) { g, context ->
					rect = context.rect
					context.rect?.let { g.fill(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt(), -1) }
				}
			}
		}.apply { fadeInDuration = Duration.ZERO }.open()
		frames(3)
		val scale = mc.window.guiScale.toFloat()
		// The canvas rect is in GUI units: the 40 by 20 pixel offset is divided by the GUI scale,
		// so at scale 2 left is 20 and top is 10.
		assertEquals(40f / scale, rect!!.left)
		assertEquals(20f / scale, rect!!.top)
		val elements = mc.guiRenderState.elements
		// The canvas's fill must be queued after the first blit element, so it is drawn on top of
		// the surface.
		assertTrue(elements.indexOfLast { it is ColoredRectangleRenderState } > elements.indexOfFirst { it is IGBlitRenderState })
	}

	@Test
	fun vanillaCanvasDrawsWithTheLatestCallback() {
		var value by mutableStateOf(1)
		val drawn = ArrayList<Int>()
		ComposeScreen(parentScreen = null) {
			val captured = value
			VanillaCanvas(Modifier.fillMaxSize()) { _, _ -> drawn += captured }
		}.apply { fadeInDuration = Duration.ZERO }.open()
		frames(3)
		value = 2
		frames(3)
		// Reading value during composition makes the content recompose with a new lambda capturing
		// 2; the last entry shows the canvas called that newest lambda, not the one from the first
		// composition.
		assertEquals(2, drawn.last())
	}

	@Test
	fun pushItemDrawsTheItemUnderItsTintOrUntinted() {
		val stack = ItemStack(Item(Identifier.withDefaultNamespace("emerald")), 1)
		ComposeScreen(parentScreen = null) {
			VanillaCanvas(Modifier.fillMaxSize()) { g, _ ->
				g.pushItem(stack, 10f, 10f, color = 0xFF00FF00.toInt())
				g.pushItem(stack, 40f, 10f)
			}
		}.apply { fadeInDuration = Duration.ZERO }.open()
		frames(3)
		val image = mc.renderFrame()
		val scale = mc.window.guiScale
		val placeholder = TrackingItemStackRenderState().also { mc.itemModelResolver.updateForTopItem(it, stack, ItemDisplayContext.GUI, null, null, 0) }.placeholderColor()
		// pushItem positions are GUI units and the image is in pixels, hence the scale; the mask
		// keeps only alpha and green, so a placeholder of 0xFF123456 is expected as 0xFF003400
		// under the tint.
		assertEquals(placeholder and 0xFF00FF00.toInt(), image.getRGB(18 * scale, 18 * scale))
		assertEquals(placeholder, image.getRGB(48 * scale, 18 * scale))
	}
}
