/*
 * Renders a ConfigToggleKeybind by passing it unchanged to the ToggleKeybindConfigWrapper
 * composable, so no cast is needed.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind

object ConfigToggleKeybindUIWrapper : ConfigUIWrapper<ConfigToggleKeybind> {

	@Composable
	override fun content(it: ConfigToggleKeybind) = ToggleKeybindConfigWrapper(it)

}
