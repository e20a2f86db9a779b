package moe.nortemex.ibukigourd.ui.skia

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.asComposeCanvas
import com.mojang.blaze3d.platform.NativeImage
import java.nio.ByteBuffer
import java.nio.ByteOrder
import moe.nortemex.ibukigourd.render.extension.pushBlit
import moe.nortemex.ibukigourd.util.mc
import moe.nortemex.nebula.common.color.Colors
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.render.TextureSetup
import net.minecraft.client.renderer.RenderPipelines
import net.minecraft.client.renderer.texture.DynamicTexture
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Surface

/**
 * The surface of the scene being composed; every scene host provides its own.
 */
val LocalSkiaSurface = staticCompositionLocalOf<SkiaSurface> { error("No SkiaSurface provided") }

/**
 * An off-screen CPU raster Skia surface the size of the window, in pixels. Compose draws into it
 * each frame; the pixels are copied into a game texture that is blitted over the whole GUI, so no
 * GPU context is needed.
 */
class SkiaSurface {
	/**
	 * All three stay null until resize, and update and warmUpScene do nothing until then.
	 */
	private var surface: Surface? = null
	private var texture: DynamicTexture? = null
	private var bitmap: Bitmap? = null
	private val postRenderQueue = ArrayList<GuiGraphicsExtractor.(GuiGraphicsExtractor) -> Unit>()

	/** Width of the surface in window pixels. */
	var width = 0
		private set

	/** Height of the surface in window pixels. */
	var height = 0
		private set

	/**
	 * (Re)allocates the surface and its texture for a window of [width] x [height] pixels; the
	 * same size keeps the current ones.
	 */
	fun resize(width: Int, height: Int) {
		// The same size keeps the current surface and skips reallocation.
		if (surface != null && width == this.width && height == this.height) return
		// The old surface, bitmap and texture are freed before new ones are made.
		dispose()
		// A minimised window reports 0 x 0, which Skia cannot allocate.
		this.width = width.coerceAtLeast(1)
		this.height = height.coerceAtLeast(1)
		surface = Surface.makeRasterN32Premul(this.width, this.height)
		// The texture gets straight (not premultiplied) alpha, so the ordinary GUI blend is right.
		bitmap = Bitmap().apply {
			// Qualified, since inside apply a bare width would be the Bitmap's own.
			allocPixels(ImageInfo(this@SkiaSurface.width, this@SkiaSurface.height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL))
		}
		// The texture matches the surface size, so upload fills every pixel.
		texture = DynamicTexture({ "IbukiGourd Skia surface" }, NativeImage(this.width, this.height, false))
	}

	/**
	 * Renders one frame off-screen to prime layout and composition; nothing is blitted.
	 */
	fun warmUpScene(draw: (Canvas) -> Unit) {
		val surface = surface ?: return
		// Cleared to transparent, so areas Compose leaves undrawn show the game beneath.
		surface.canvas.clear(0)
		draw(surface.canvas.asComposeCanvas())
	}

	/**
	 * Clears the surface, lets [draw] paint the frame, uploads the pixels and blits them over the
	 * whole GUI of [g]; then runs the vanilla draws queued through [postRender] during the frame, so
	 * they appear above the Compose content.
	 */
	fun update(g: GuiGraphicsExtractor, draw: (Canvas) -> Unit) {
		val surface = surface ?: return
		val texture = texture ?: return
		surface.canvas.clear(0)
		draw(surface.canvas.asComposeCanvas())
		upload(surface, texture)
		// The blit is sized in GUI units, e.g. a 1920x1080 window at GUI scale 2 covers 960x540,
		// with UV 0..1 over the whole texture.
		val scale = mc.window.guiScale.toFloat()
		g.pushBlit(
			0f, 0f, width / scale, height / scale,
			0f, 0f, 1f, 1f,
			TextureSetup.singleTexture(texture.textureView, texture.sampler),
			Colors.WHITE,
			pipeline = RenderPipelines.GUI_TEXTURED
		)
		// Copied first: an action may queue the next frame's draw while this one runs.
		val actions = postRenderQueue.toList()
		// The queue is cleared before the actions run, so draws they queue are kept for the next
		// frame.
		postRenderQueue.clear()
		// The extractor is passed as both receiver and argument.
		actions.forEach { it(g, g) }
	}

	private fun upload(surface: Surface, texture: DynamicTexture) {
		val bitmap = bitmap ?: return
		// readPixels converts into the bitmap's BGRA unpremultiplied format.
		surface.readPixels(bitmap, 0, 0)
		// BGRA bytes read as little-endian ints are 0xAARRGGBB.
		val pixels = ByteBuffer.wrap(bitmap.readPixels() ?: return).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
		val image = texture.pixels ?: return
		// Row-major indexing: with width 800, pixel (3, 2) is index 1603.
		for (y in 0 until height) for (x in 0 until width) image.setPixel(x, y, pixels.get(y * width + x))
		texture.upload()
	}

	/**
	 * Queues a vanilla GUI draw for the current frame; it runs after the Compose frame is blitted.
	 */
	fun postRender(action: GuiGraphicsExtractor.(GuiGraphicsExtractor) -> Unit) {
		postRenderQueue += action
	}

	/** Frees the Skia surface and the texture. */
	fun dispose() {
		// Fields are nulled after closing, so a second call finds nothing to free.
		surface?.close()
		bitmap?.close()
		texture?.close()
		surface = null
		bitmap = null
		texture = null
	}
}
