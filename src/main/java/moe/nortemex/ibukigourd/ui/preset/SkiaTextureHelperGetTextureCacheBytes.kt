package moe.nortemex.ibukigourd.ui.preset

import kotlin.jvm.optionals.getOrNull

import moe.nortemex.ibukigourd.util.getResourceManager

import net.minecraft.resources.Identifier

/**
 * Reads the whole resource into memory, or returns null when the resource manager has no entry for
 * the identifier; the stream is closed even if reading fails.
 */
internal fun getTextureCacheBytes(texture: Identifier): ByteArray? {
	return getResourceManager().getResource(texture).getOrNull()?.open()?.use { it.readAllBytes() }
}
