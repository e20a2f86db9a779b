/*
 * Stateless singleton that renders a Config<KeyCode> by passing the same config object straight to
 * the KeyCodeConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.nebula.config.Config

internal object KeyCodeConfigUIWrapper : ConfigUIWrapper<Config<KeyCode>> {
	@Composable
	override fun content(it: Config<KeyCode>) {
		KeyCodeConfigWrapper(it)
	}
}
