/*
 * Singleton ConfigUIWrapper whose composable content passes a String Config unchanged to
 * StringConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

internal object StringConfigUIWrapper : ConfigUIWrapper<Config<String>> {

	@Composable
	override fun content(it: Config<String>) {
		StringConfigWrapper(it)
	}

}
