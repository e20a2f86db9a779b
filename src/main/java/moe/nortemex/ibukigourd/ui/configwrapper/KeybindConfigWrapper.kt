/*
 * Shows config rows for key settings inside ConfigRowWrapper, each with an editor in a box sized
 * by ConfigRowWrapper.entrySize. The key-code row reads the config as state and writes picks back
 * with setValue. The two keybind rows key their KeybindAssistChip on a local counter plus the
 * derived key set. This rebuilds the chip on a row double-click, a switch change or a change to
 * the keys, and the toggle row adds a Switch bound to the enabled flag.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.config.item.ConfigKeybind
import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.ui.preset.KeyCodeSetButton
import moe.nortemex.ibukigourd.ui.preset.KeybindAssistChip
import moe.nortemex.nebula.config.Config

@Composable
fun KeyCodeConfigWrapper(
	config: Config<KeyCode>,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// The delegated read recomposes the row on any config change, so the button always receives
	// the current key.
	val value by config.asState()
	ConfigRowWrapper(
		config = config,
		modifier = modifier,
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = verticalAlignment,
		entry = {
			Box(
				modifier = Modifier.size(ConfigRowWrapper.entrySize),
				contentAlignment = Alignment.Center
			) {
				KeyCodeSetButton(
					value = value,
					onValueChange = { config.setValue(it) },
					modifier = Modifier.fillMaxWidth()
				)
			}
		},
	)
}

@Composable
fun KeybindConfigWrapper(
	config: ConfigKeybind,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// remember keeps the counter across recompositions; only update changes it.
	val mutState = remember { mutableStateOf(0L) }
	// The chip mirrors the keys only on its own input, so a change made elsewhere (reset) rebuilds it.
	val keys by config.asDerivedState { it.value.keys }

	// Bumps the version so the keyed chip is recreated
	fun update() {
		// Past the bound the counter wraps to 0 rather than growing, since any value that differs
		// from the last one gives key a new identity.
		mutState.value = if (mutState.value > 1145141919810) 0 else mutState.value + 1
	}
	ConfigRowWrapper(
		config = config,
		modifier = modifier,
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = verticalAlignment,
		onDoubleClick = ::update,
		entry = {
			Box(
				modifier = Modifier.size(ConfigRowWrapper.entrySize),
				contentAlignment = Alignment.Center
			) {
				// A new counter or key set discards the chip's internal state and builds a fresh
				// chip from config.value.
				key(mutState.value, keys) {
					KeybindAssistChip(
						keybind = config.value,
						modifier = Modifier.width(ConfigRowWrapper.entrySize.width)
					)
				}
			}
		},
	)
}

@Composable
fun ToggleKeybindConfigWrapper(
	config: ConfigToggleKeybind,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	// Kept as a State object rather than delegated, so the Switch reads it through .value.
	val enableDerived = config.asDerivedState { it.value.enabled }
	val mutState = remember { mutableStateOf(0L) }
	val keys by config.asDerivedState { it.value.keybind.keys }

	// Bumps the version so the keyed chip is recreated
	fun update() {
		mutState.value = if (mutState.value > 1145141919810) 0 else mutState.value + 1
	}
	ConfigRowWrapper(
		config = config,
		modifier = modifier,
		horizontalArrangement = horizontalArrangement,
		verticalAlignment = verticalAlignment,
		onDoubleClick = ::update,
		entry = {
			Row(
				modifier = Modifier.size(ConfigRowWrapper.entrySize),
				horizontalArrangement = Arrangement.spacedBy(ConfigRowWrapper.spacing),
				verticalAlignment = Alignment.CenterVertically
			) {
				Switch(
					checked = enableDerived.value,
					onCheckedChange = { enable: Boolean ->
						if (enable != config.value.enabled) {
							config.toggle()
						}
						update()
					}
				)
				key(mutState.value, keys) {
					// weight lets the chip take the width left over after the switch and spacing.
					KeybindAssistChip(
						keybind = config.value.keybind,
						modifier = Modifier.weight(1f)
					)
				}
			}
		},
	)
}
