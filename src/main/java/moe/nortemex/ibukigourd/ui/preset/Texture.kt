/*
 * Shows a texture named by an Identifier as a Compose Image, using SkiaTextureHelper to request it
 * and to supply its painter. The request runs as a side effect, and the painter is fetched again
 * whenever the helper's cache revision changes.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale

import net.minecraft.resources.Identifier

@Composable
fun BlitTexture(
	texture: Identifier,
	modifier: Modifier = Modifier,
	alignment: Alignment = Alignment.Center,
	contentScale: ContentScale = ContentScale.Fit,
	alpha: Float = 1f,
	colorFilter: ColorFilter? = null,
	filterQuality: FilterQuality = FilterQuality.None,
) {
	// Keyed on texture, so the request is made on first composition and again each time the
	// texture changes.
	LaunchedEffect(texture) {
		SkiaTextureHelper.requestTexture(texture)
	}
	// The painter is looked up again whenever the helper's cache changes
	val revision = SkiaTextureHelper.cacheRevision
	val painter = remember(texture, revision) {
		SkiaTextureHelper.getTexturePainter(texture, filterQuality)
	}
	// Until a painter exists nothing is emitted, so the modifier is not applied and no space is
	// taken.
	if (painter != null) {
		Image(
			painter = painter,
			contentDescription = "Minecraft Texture",
			modifier = modifier,
			alignment = alignment,
			contentScale = contentScale,
			alpha = alpha,
			colorFilter = colorFilter
		)
	}
}
