/*
 * Draws an IGTexture as a Compose Image. It first asks SkiaTextureHelper to load the texture's id,
 * then gets a painter from the helper's cache, and fetches it again when the texture or the cache
 * revision changes.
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
import moe.nortemex.ibukigourd.render.extension.texture.IGTexture

@Composable
fun BlitTexture(
    texture: IGTexture,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = FilterQuality.None,
) {
    val textureId = texture.textureInfo.textureId

    // 请求纹理
    LaunchedEffect(textureId) { SkiaTextureHelper.requestTexture(texture.textureInfo.textureId) }

    // 获取缓存版本用于remember key
    val revision = SkiaTextureHelper.cacheRevision

    // 获取纹理 painter
    val painter = remember(texture, revision) {
        SkiaTextureHelper.getTexturePainter(texture, filterQuality)
    }

    // With no painter yet, nothing is drawn.
    if (painter == null) return

    Image(
        painter = painter,
        contentDescription = "Minecraft Texture",
        modifier = modifier,
        alignment = alignment,
        contentScale = if (texture.corner.isSpecified) ContentScale.FillBounds else contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
