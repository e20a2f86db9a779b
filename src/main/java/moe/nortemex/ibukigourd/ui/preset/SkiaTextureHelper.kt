package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.optionals.getOrNull
import kotlin.math.abs
import kotlin.math.roundToInt
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.render.extension.texture.IGTexture
import moe.nortemex.ibukigourd.util.getResourceManager
import moe.nortemex.ibukigourd.util.mc
import net.minecraft.resources.Identifier
import org.jetbrains.skia.Image

/**
 * Loads textures (PNG) by [Identifier] from the game's resources for Compose, and keeps the decoded
 * images in a cache bounded by IGConfig's texture atlas size (least recently used go first).
 */
object SkiaTextureHelper {
	/** Bumped whenever the cache changes, so painters looked up before are fetched again. */
	var cacheRevision by mutableIntStateOf(0)
		private set

	/** Pixels held by the cache, measured against the configured atlas size. */
	var usedAllocationPixels by mutableLongStateOf(0L)
		private set

	/**
	 * The concurrent queue hands bytes from whatever thread calls requestTexture to the render
	 * thread, where they are decoded.
	 */
	private val pending = ConcurrentLinkedQueue<Pair<Identifier, ByteArray>>()
	/**
	 * Every id ever asked for is kept here, so image() can reload it after it has been evicted.
	 */
	private val requested = HashSet<Identifier>()

	// Access order makes the first entry the least recently used one.
	private val cache = LinkedHashMap<Identifier, ImageBitmap>(16, 0.75f, true)

	/** Reads [texture]'s bytes and queues them for decoding on the render thread. */
	fun requestTexture(texture: Identifier) {
		// The id is marked even when the resource is missing. In that case image() retries the
		// read on each lookup.
		requested += texture
		if (texture in cache) return
		// A missing resource queues nothing.
		pending += texture to (requestTexture2Bytes(texture) ?: return)
	}

	/** Decodes the requested textures into the cache; called each frame before the scene draws. */
	fun processOnRenderThread() {
		// Each run drains everything queued so far, and each put bumps cacheRevision.
		while (true) {
			val (id, bytes) = pending.poll() ?: break
			put(id, bytes)
		}
	}

	private fun put(id: Identifier, bytes: ByteArray): ImageBitmap {
		// Decoding happens before the cache is touched, so the cache changes only once an image
		// exists.
		val image = Image.makeFromEncoded(bytes).toComposeImageBitmap()
		// Replacing an entry subtracts the old pixels first, so a reload is not counted twice.
		cache.remove(id)?.let { usedAllocationPixels -= it.pixels }
		cache[id] = image
		usedAllocationPixels += image.pixels
		// The newest texture stays even when it alone exceeds the limit.
		val limit = IGConfig.Gui.Texture.atlasSize
		// For example, with a limit of 65,536 and a cached 256x128 (32,768), adding a 256x256
		// (65,536) makes 98,304. The older entry is evicted, leaving 65,536.
		while (usedAllocationPixels > limit && cache.size > 1) {
			// Lookups with cache[...] move an entry to the end; `in` checks do not. The first
			// entry is therefore the least recently read.
			val eldest = cache.entries.first()
			usedAllocationPixels -= eldest.value.pixels
			cache.remove(eldest.key)
		}
		// This is bumped after eviction too, so painters of evicted textures are fetched again.
		cacheRevision++
		return image
	}

	/**
	 * The cached image of [texture]; a requested texture that was evicted is read again.
	 */
	private fun image(texture: Identifier): ImageBitmap? =
		cache[texture] ?: if (texture in requested) getTextureCacheBytes(texture)?.let { put(texture, it) } else null

	/** A painter of the whole texture, or null while it is not loaded. */
	fun getTexturePainter(texture: Identifier, filterQuality: FilterQuality): Painter? =
		image(texture)?.let { BitmapPainter(it, filterQuality = filterQuality) }

	/**
	 * A painter of [texture]'s region; with corners it is nine-sliced, the corners keeping their
	 * size (one texel per GUI pixel) while the edges and centre stretch.
	 */
	fun getTexturePainter(texture: IGTexture, filterQuality: FilterQuality): Painter? {
		// Returns null while the texture is still queued or its resource is missing.
		val image = image(texture.textureInfo.textureId) ?: return null
		val offset = IntOffset(texture.uStart, texture.vStart)
		val size = IntSize(texture.uSize, texture.vSize)
		return if (texture.corner.isSpecified) NineSlicePainter(image, offset, size, texture.corner, filterQuality)
		else BitmapPainter(image, offset, size, filterQuality)
	}

	/**
	 * Long, since width * height can pass Int.MAX_VALUE, e.g. 50,000 x 50,000 = 2.5 billion.
	 */
	private val ImageBitmap.pixels: Long get() = width.toLong() * height

}

/**
 * Reads the whole resource into memory, or returns null when the resource manager has no entry for
 * the identifier; the stream is closed even if reading fails.
 */
internal fun getTextureCacheBytes(texture: Identifier): ByteArray? {
	// getResource returns an Optional; an absent entry becomes null.
	return getResourceManager().getResource(texture).getOrNull()?.open()?.use { it.readAllBytes() }
}

/**
 * Returns null when no resource exists for the identifier; otherwise the full contents, with the
 * stream closed by use.
 */
internal fun requestTexture2Bytes(texture: Identifier): ByteArray? =
	getResourceManager().getResource(texture).getOrNull()?.open()?.use { it.readAllBytes() }

/** Draws a texture region in nine slices; corner insets are in texels (the sign is ignored here). */
private class NineSlicePainter(
	private val image: ImageBitmap,
	private val offset: IntOffset,
	private val srcSize: IntSize,
	private val corner: IGTexture.Corner,
	private val filterQuality: FilterQuality,
) : Painter() {
	/**
	 * The intrinsic size is the region's size in texels.
	 */
	override val intrinsicSize: Size get() = Size(srcSize.width.toFloat(), srcSize.height.toFloat())

	override fun DrawScope.onDraw() {
		// Corners are drawn at texels times the GUI scale, e.g. 4 texels at scale 3 take 12 px.
		val scale = mc.window.guiScale.toFloat()
		val src = listOf(abs(corner.left), abs(corner.right), abs(corner.top), abs(corner.bottom))
		val (l, r, t, b) = src
		val dstW = size.width.roundToInt()
		val dstH = size.height.roundToInt()
		// Source and destination cuts: edge, inner start, inner end, far edge.
		val sx = intArrayOf(0, l, srcSize.width - r, srcSize.width)
		val sy = intArrayOf(0, t, srcSize.height - b, srcSize.height)
		// Example: a 32-texel-wide region with l = r = 4, scale 2 and dstW 100 gives sx 0,4,28,32
		// and dx 0,8,92,100. The 24-texel centre stretches to 84 px.
		val dx = intArrayOf(0, (l * scale).roundToInt(), dstW - (r * scale).roundToInt(), dstW)
		val dy = intArrayOf(0, (t * scale).roundToInt(), dstH - (b * scale).roundToInt(), dstH)
		for (i in 0..2) for (j in 0..2) {
			val sw = sx[i + 1] - sx[i]
			val sh = sy[j + 1] - sy[j]
			val dw = dx[i + 1] - dx[i]
			val dh = dy[j + 1] - dy[j]
			// This skips zero-sized corners, and the middle slices when the corners alone fill the
			// destination.
			if (sw <= 0 || sh <= 0 || dw <= 0 || dh <= 0) continue
			// The cuts are relative to the region, so the region's offset in the texture is added
			// to the source.
			drawImage(
				image,
				srcOffset = IntOffset(offset.x + sx[i], offset.y + sy[j]),
				srcSize = IntSize(sw, sh),
				dstOffset = IntOffset(dx[i], dy[j]),
				dstSize = IntSize(dw, dh),
				filterQuality = filterQuality,
			)
		}
	}
}
