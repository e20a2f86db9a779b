/*
 * Singleton ConfigUIWrapper whose composable content passes a Boolean Config straight to
 * BooleanConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

internal object BooleanConfigUIWrapper : ConfigUIWrapper<Config<Boolean>> {

	@Composable
	override fun content(it: Config<Boolean>) {
		BooleanConfigWrapper(it)
	}

}
