package moe.nortemex.ibukigourd.ui.preset

import kotlin.jvm.optionals.getOrNull

import moe.nortemex.ibukigourd.util.getResourceManager

import net.minecraft.resources.Identifier

/**
 * Returns null when no resource exists for the identifier; otherwise the full contents, with the
 * stream closed by use.
 */
internal fun requestTexture2Bytes(texture: Identifier): ByteArray? =
	getResourceManager().getResource(texture).getOrNull()?.open()?.use { it.readAllBytes() }
