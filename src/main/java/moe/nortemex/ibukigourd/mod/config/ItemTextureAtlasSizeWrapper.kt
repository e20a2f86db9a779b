/*
 * Shows the item texture atlas size range setting through the shared cache wrapper. It passes
 * lambdas, so each read gets the item render helper's current cache revision and used pixel count.
 */
package moe.nortemex.ibukigourd.mod.config

import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.ui.configwrapper.CacheConfigWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigUIWrapper
import moe.nortemex.ibukigourd.ui.util.render.SkiaItemRenderHelper
import moe.nortemex.nebula.config.item.ConfigRange

internal object ItemTextureAtlasSizeWrapper : ConfigUIWrapper<ConfigRange<Long>> {

	@Composable
	override fun content(it: ConfigRange<Long>) {
		CacheConfigWrapper(
			it,
			cacheRevision = { SkiaItemRenderHelper.cacheRevision },
			usedAllocationPixels = { SkiaItemRenderHelper.usedAllocationPixels },
		)
	}

}
