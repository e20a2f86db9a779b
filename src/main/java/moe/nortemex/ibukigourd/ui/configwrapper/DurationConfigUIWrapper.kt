/*
 * Stateless singleton that renders a Config<Duration> by handing it, unchanged, to the
 * DurationConfigWrapper composable.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import kotlin.time.Duration
import moe.nortemex.nebula.config.Config

internal object DurationConfigUIWrapper : ConfigUIWrapper<Config<Duration>> {
	@Composable
	override fun content(it: Config<Duration>) {
		DurationConfigWrapper(it)
	}
}
