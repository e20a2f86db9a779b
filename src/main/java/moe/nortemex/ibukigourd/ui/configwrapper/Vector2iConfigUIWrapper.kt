/*
 * Stateless singleton that renders a Config<Vector2ic> by passing it, unchanged, to the
 * Vector2iConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector2ic

internal object Vector2iConfigUIWrapper : ConfigUIWrapper<Config<Vector2ic>> {
	@Composable
	override fun content(it: Config<Vector2ic>) {
		Vector2iConfigWrapper(it)
	}
}
