package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import moe.nortemex.nebula.config.Config

/**
 * A boolean config as a row with a switch. [thumbContent] draws inside the switch's thumb; its
 * receiver is the value as state, so an icon chosen by `value` swaps when the switch flips.
 */
@Composable
fun BooleanConfigWrapper(
	config: Config<Boolean>,
	thumbContent: (@Composable State<Boolean>.() -> Unit)? = null,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// Kept as State rather than delegated, so thumbContent receives the State itself and reads
	// value in its own scope.
	val value = config.asState()
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		Box(Modifier.size(ConfigRowWrapper.entrySize), contentAlignment = Alignment.CenterEnd) {
			// The switch only writes the config; its checked state follows through the asState
			// observer.
			Switch(
				checked = value.value,
				onCheckedChange = { config.value = it },
				thumbContent = thumbContent?.let { { it(value) } },
			)
		}
	}
}
