/*
 * Stateless singleton that renders a Config<Vector2dc> by passing it, unchanged, to the
 * Vector2dConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector2dc

internal object Vector2dConfigUIWrapper : ConfigUIWrapper<Config<Vector2dc>> {
	@Composable
	override fun content(it: Config<Vector2dc>) {
		Vector2dConfigWrapper(it)
	}
}
