/*
 * Renders a ConfigNode as a list of string pairs by casting it to ConfigList<Pair<String,
 * String>>.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.nebula.config.item.ConfigList

object StringPairListUIWrapper : ConfigUIWrapper<ConfigNode> {

	/**
	 * The cast checks only that the node is a ConfigList, so elements of the wrong type fail only
	 * when they are used as pairs.
	 */
	@Composable
	override fun content(it: ConfigNode) = StringPairListConfigWrapper(@Suppress("UNCHECKED_CAST") (it as ConfigList<Pair<String, String>>))

}
