/*
 * Singleton ConfigUIWrapper whose composable content hands a Double Config straight to
 * DoubleConfigWrapper, adding nothing else.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

internal object DoubleConfigUIWrapper : ConfigUIWrapper<Config<Double>> {

	@Composable
	override fun content(it: Config<Double>) {
		DoubleConfigWrapper(it)
	}

}
