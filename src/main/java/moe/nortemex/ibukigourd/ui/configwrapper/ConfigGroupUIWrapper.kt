/*
 * Renders a ConfigNode by casting it to ConfigGroup and passing it to the ConfigGroupWrapper
 * composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigNode

object ConfigGroupUIWrapper : ConfigUIWrapper<ConfigNode> {

	/**
	 * A node that is not a ConfigGroup makes the cast throw ClassCastException.
	 */
	@Composable
	override fun content(it: ConfigNode) = ConfigGroupWrapper(it as ConfigGroup)

}
