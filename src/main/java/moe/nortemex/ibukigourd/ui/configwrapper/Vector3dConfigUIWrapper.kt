/*
 * Stateless singleton that renders a Config<Vector3dc> by passing it, unchanged, to the
 * Vector3dConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector3dc

internal object Vector3dConfigUIWrapper : ConfigUIWrapper<Config<Vector3dc>> {
	@Composable
	override fun content(it: Config<Vector3dc>) {
		Vector3dConfigWrapper(it)
	}
}
