/*
 * Renders a ConfigKeybind by passing it unchanged to the KeybindConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.config.item.ConfigKeybind

object ConfigKeybindUIWrapper : ConfigUIWrapper<ConfigKeybind> {

	@Composable
	override fun content(it: ConfigKeybind) = KeybindConfigWrapper(it)

}
