package moe.nortemex.ibukigourd.ui.util.render

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asComposeImageBitmap
import com.mojang.blaze3d.pipeline.TextureTarget
import com.mojang.blaze3d.platform.NativeImage
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentLinkedQueue
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.client.Screenshot
import net.minecraft.client.gui.render.GuiRenderer
import net.minecraft.client.renderer.item.TrackingItemStackRenderState
import net.minecraft.client.renderer.state.gui.GuiItemRenderState
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.world.item.ItemDisplayContext
import net.minecraft.world.item.ItemStack
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo
import org.joml.Matrix3x2f

/**
 * Renders item icons through the game's item renderer into CPU images for Compose, cached within
 * IGConfig's item texture atlas size (least recently used go first).
 */
object SkiaItemRenderHelper {
	/** Bumped whenever the cache changes, so icons looked up before are fetched again. */
	var cacheRevision by mutableIntStateOf(0)
		private set

	/** Pixels held by the cache, measured against the configured item atlas size. */
	var usedAllocationPixels by mutableLongStateOf(0L)
		private set

	// An icon is identified by what it shows and the pixel size it was drawn at.
	private data class Key(val item: Any?, val components: Any, val width: Int, val height: Int)

	/**
	 * A concurrent queue, so requests can be added while the render thread drains it.
	 */
	private val pending = ConcurrentLinkedQueue<Pair<Key, ItemStack>>()
	/**
	 * Access order (the true flag) makes every read move a key to the end, so cache.keys.first()
	 * is the least recently used icon. `in` checks don't count as reads.
	 */
	private val cache = LinkedHashMap<Key, ImageBitmap>(16, 0.75f, true)

	private fun keyOf(item: ItemStack, width: Int, height: Int) = Key(item.item, item.getComponents(), width, height)

	/** Queues [item] to be rendered at [width] x [height] pixels on the next frame. */
	fun requestRender(item: ItemStack, width: Int, height: Int) {
		/**
		 * Empty or negative sizes are never queued, rendered or cached.
		 */
		if (width <= 0 || height <= 0) return
		val key = keyOf(item, width, height)
		/**
		 * A key may be queued more than once before it is drawn. The check below skips the copies
		 * once the first is cached.
		 */
		if (key !in cache) pending += key to item
	}

	/** The rendered icon of [item] at that size, or null until it has been rendered. */
	fun getImage(item: ItemStack, width: Int, height: Int): ImageBitmap? = cache[keyOf(item, width, height)]

	/** Renders the queued items; called each frame on the render thread before the scene draws. */
	fun processOnRenderThread() {
		while (true) {
			val (key, item) = pending.poll() ?: break
			if (key in cache) continue
			val state = TrackingItemStackRenderState()
			mc.itemModelResolver.updateForTopItem(state, item, ItemDisplayContext.GUI, mc.level, mc.player, 0)
			// The item goes to a GUI renderer of its own, its 16 GUI units scaled to the icon's pixels,
			// which draws into an off-screen target whose pixels are read back.
			val renderState = GuiRenderState()
			renderState.addItem(GuiItemRenderState(Matrix3x2f().scaling(key.width / 16f, key.height / 16f), state, 0, 0, null))
			val target = TextureTarget("ibukigourd item", key.width, key.height, false)
			GuiRenderer(renderState, target, 1).render()
			// use closes the native image once its pixels are copied.
			Screenshot.takeScreenshot(target) { native -> native.use { cache[key] = it.toImageBitmap() } }
			// An icon costs width * height pixels, so 32 x 32 adds 1024. The Long product cannot
			// overflow Int.
			usedAllocationPixels += key.width.toLong() * key.height
			val limit = IGConfig.Gui.Texture.itemAtlasSize
			// The size > 1 guard keeps the icon just drawn, even when it alone exceeds the limit.
			while (usedAllocationPixels > limit && cache.size > 1) {
				val eldest = cache.keys.first()
				usedAllocationPixels -= eldest.width.toLong() * eldest.height
				cache.remove(eldest)
			}
			// Bumped once per rendered icon, so observers re-read images even if nothing was
			// evicted.
			cacheRevision++
		}
	}

	private fun NativeImage.toImageBitmap(): ImageBitmap {
		// ARGB ints written little-endian are the BGRA bytes Skia expects.
		val buffer = ByteBuffer.allocate(width * height * 4).order(ByteOrder.LITTLE_ENDIAN)
		// Rows go top to bottom, packed at width * 4 bytes each, the layout installPixels reads.
		for (y in 0 until height) for (x in 0 until width) buffer.putInt(getPixel(x, y))
		val bitmap = Bitmap()
		bitmap.allocPixels(ImageInfo(width, height, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL))
		bitmap.installPixels(buffer.array())
		return bitmap.asComposeImageBitmap()
	}
}
