/*
 * Singleton ConfigUIWrapper whose composable content passes a Float Config straight to
 * FloatConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

internal object FloatConfigUIWrapper : ConfigUIWrapper<Config<Float>> {

	@Composable
	override fun content(it: Config<Float>) {
		FloatConfigWrapper(it)
	}

}
