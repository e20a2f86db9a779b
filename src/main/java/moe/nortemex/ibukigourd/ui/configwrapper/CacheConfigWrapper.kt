/*
 * Shows a texture cache size that is stored as atlas pixels but edited in megabytes, next to the
 * cache's current usage. The config value seeds an MB draft, and the draft is set again whenever
 * the config value changes. Each edit updates the draft and writes the converted pixel count back
 * to the config.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.plainText
import moe.nortemex.ibukigourd.ui.preset.LongField
import moe.nortemex.nebula.config.item.ConfigRange

val cacheMbText: @Composable () -> Unit = {
	Text(IGLang.configWrapper.cacheMb.plainText)
}

// Atlas pixels are 4 bytes (RGBA) each.
private const val BYTES_PER_PIXEL = 4L
/**
 * With 4 bytes per pixel, 64 MB is 64 × 1,048,576 / 4 = 16,777,216 pixels.
 */
private const val BYTES_PER_MB = 1024L * 1024L

/** Megabytes taken by [pixels] atlas pixels, rounded down. */
internal fun pixelsToMb(pixels: Long): Long = pixels * BYTES_PER_PIXEL / BYTES_PER_MB

/** Atlas pixels that fill [mb] megabytes. */
internal fun mbToPixels(mb: Long): Long = mb * BYTES_PER_MB / BYTES_PER_PIXEL

/**
 * A texture cache size (stored in pixels) edited in megabytes, with the cache's current usage
 * beside it; the usage is read again whenever [cacheRevision] changes.
 */
@Composable
fun CacheConfigWrapper(
	config: ConfigRange<Long>,
	cacheRevision: () -> Int,
	usedAllocationPixels: () -> Long,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val value = config.asState()
	val draftMb = remember { mutableStateOf(pixelsToMb(value.value)) }
	// Keyed on the stored value, so this also runs after this field's own edits. Because
	// mbToPixels gives an exact multiple, that resync returns the same MB.
	LaunchedEffect(value.value) { syncCacheConfigDraftMb(value, draftMb) }
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		val revision = cacheRevision()
		// Usage is only re-read when the revision number differs. Plain recompositions reuse the
		// last figure.
		val usedMb = remember(revision) { pixelsToMb(usedAllocationPixels()) }
		Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			Text("$usedMb /", maxLines = 1)
			// Bounds are converted with rounding down, so a minimum of 1,000,000 pixels shows as 3
			// MB.
			LongField(
				draftMb.value,
				{
					draftMb.value = it
					config.value = mbToPixels(it)
				},
				Modifier.weight(1f),
				range = pixelsToMb(config.minValue)..pixelsToMb(config.maxValue),
				label = { cacheMbText() },
			)
		}
	}
}

/** 将配置值同步到草稿（像素→MB） */
fun syncCacheConfigDraftMb(configValue: State<Long>, draftMb: MutableState<Long>) {
    // For example, 16,777,216 pixels gives 64, and 1,000,000 pixels gives 3.
    draftMb.value = pixelsToMb(configValue.value)
}
