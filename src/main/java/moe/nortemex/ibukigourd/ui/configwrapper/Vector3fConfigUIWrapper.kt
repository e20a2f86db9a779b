/*
 * Stateless singleton that renders a Config<Vector3fc> by passing it, unchanged, to the
 * Vector3fConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import moe.nortemex.nebula.config.Config
import org.joml.Vector3fc

internal object Vector3fConfigUIWrapper : ConfigUIWrapper<Config<Vector3fc>> {
	@Composable
	override fun content(it: Config<Vector3fc>) {
		Vector3fConfigWrapper(it)
	}
}
