/*
 * Renders a ConfigNode as a string list by casting it to ConfigList<String> for
 * StringListConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.nebula.config.item.ConfigList

object StringListUIWrapper : ConfigUIWrapper<ConfigNode> {

	/**
	 * Because of type erasure, the cast checks only that the node is a ConfigList, not what its
	 * elements are.
	 */
	@Composable
	override fun content(it: ConfigNode) = StringListConfigWrapper(@Suppress("UNCHECKED_CAST") (it as ConfigList<String>))

}
