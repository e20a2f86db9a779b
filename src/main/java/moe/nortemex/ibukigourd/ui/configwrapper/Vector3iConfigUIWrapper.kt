/*
 * Stateless singleton that renders a Config<Vector3ic> by passing it, unchanged, to the
 * Vector3iConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector3ic

internal object Vector3iConfigUIWrapper : ConfigUIWrapper<Config<Vector3ic>> {
	@Composable
	override fun content(it: Config<Vector3ic>) {
		Vector3iConfigWrapper(it)
	}
}
