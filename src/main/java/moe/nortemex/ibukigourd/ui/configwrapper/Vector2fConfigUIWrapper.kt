/*
 * Stateless singleton that renders a Config<Vector2fc> by passing it, unchanged, to the
 * Vector2fConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector2fc

internal object Vector2fConfigUIWrapper : ConfigUIWrapper<Config<Vector2fc>> {
	@Composable
	override fun content(it: Config<Vector2fc>) {
		Vector2fConfigWrapper(it)
	}
}
