/*
 * Renders an integer Config by handing it directly to the IntConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

object IntUIWrapper : ConfigUIWrapper<Config<Int>> {

	@Composable
	override fun content(it: Config<Int>) = IntConfigWrapper(it)

}
