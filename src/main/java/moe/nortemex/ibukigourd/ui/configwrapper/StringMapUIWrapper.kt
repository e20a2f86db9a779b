/*
 * Renders a ConfigNode as a string map by casting it to ConfigMap<String, String> for
 * StringMapConfigWrapper.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.nebula.config.item.ConfigMap

object StringMapUIWrapper : ConfigUIWrapper<ConfigNode> {

	/**
	 * At runtime the cast checks only that the node is a ConfigMap, and its key and value types go
	 * unchecked.
	 */
	@Composable
	override fun content(it: ConfigNode) = StringMapConfigWrapper(@Suppress("UNCHECKED_CAST") (it as ConfigMap<String, String>))

}
