/*
 * Renders a long Config by handing it directly to the LongConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config

object LongUIWrapper : ConfigUIWrapper<Config<Long>> {

	@Composable
	override fun content(it: Config<Long>) = LongConfigWrapper(it)

}
