/*
 * Edits a list config of seed colours and lets the user choose one of them. Three pieces of state
 * work together: seeds follows the config, selected holds the local choice, and editing holds the
 * index of the open dialog. Removing, confirming an edit and adding a seed each write a whole new
 * list to config.value. Choosing a seed updates selected and reports the colour through onSelect.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.Add
import moe.nortemex.ibukigourd.ui.icon.defaults.EditNote
import moe.nortemex.ibukigourd.ui.preset.ColorPicker
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.scene.seedColorScheme
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.item.ConfigList

/**
 * The theme's seed colours: one row per seed (its leading icon drawn in the scheme made from that
 * seed); clicking a row picks it through [onSelect]; its menu edits or removes it; the add button
 * appends one. Edits open a colour picker with confirm and cancel.
 */
@Composable
fun ColorSchemeConfigWrapper(
	config: ConfigList<Color>,
	colorSchemeSeed: Color,
	dark: Boolean,
	onSelect: (Color) -> Unit,
	modifier: Modifier = Modifier,
) {
	// Recomposes on every config change, including the lists written by the remove and confirm
	// actions below.
	val seeds by config.asState()
	// Keyed on colorSchemeSeed, so a new seed from the caller resets the choice. Between such
	// changes, a click updates it right away without waiting for the caller.
	var selected by remember(colorSchemeSeed) { mutableStateOf(colorSchemeSeed) }
	// Index of the seed being edited; seeds.size means a new one.
	var editing by remember { mutableStateOf<Int?>(null) }
	Column(modifier) {
		ConfigRowWrapper(config) {
			// Opens the dialog in add mode. With 3 seeds the index is 3, which has no entry, so
			// the dialog starts from the selected colour and confirming appends the new one.
			IconButton({ editing = seeds.size }) {
				Icon(
					Icons.Add,
					IGLang.misc.add.string,
				)
			}
		}
		seeds.forEachIndexed { index, seed ->
			val select = {
				selected = seed
				onSelect(seed)
			}
			Row(
				Modifier.fillMaxWidth().clickable(onClick = select).padding(ConfigRowWrapper.padding),
				Arrangement.spacedBy(ConfigRowWrapper.spacing),
				Alignment.CenterVertically,
			) {
				// Wraps the leading icon in a scheme built from this row's seed, so each row shows
				// its own colours.
				MaterialTheme(colorScheme = seedColorScheme(androidx.compose.ui.graphics.Color(seed.value), !dark)) {
					ConfigRowWrapper.localIcon.current?.invoke()
				}
				// The radio button and the row click run the same select action.
				RadioButton(seed == selected, select)
				androidx.compose.material3.Text(seed.hexStr, Modifier.weight(1f))
				var menu by remember { mutableStateOf(false) }
				Box {
					IconButton({ menu = true }) {
						Icon(
							Icons.EditNote,
							IGLang.misc.edit.string,
						)
					}
					DropdownMenu(menu, { menu = false }) {
						DropdownMenuItem({ Text(IGLang.misc.edit) }, {
							menu = false
							editing = index
						})
						DropdownMenuItem({ Text(IGLang.misc.remove) }, {
							menu = false
							// Writes the list without this index. The selected state and onSelect
							// are left alone even when the removed seed was the selected one.
							config.value = seeds.filterIndexed { i, _ -> i != index }
						})
					}
				}
			}
		}
	}
	// A non-null index shows the dialog. Setting it back to null removes the dialog from
	// composition.
	editing?.let { index ->
		var color by remember(index) { mutableStateOf(seeds.getOrElse(index) { selected }) }
		AlertDialog(
			onDismissRequest = { editing = null },
			confirmButton = {
				TextButton({
					// Editing the picked seed picks its new colour.
					if (seeds.getOrNull(index) == selected) {
						selected = color
						onSelect(color)
					}
					// An index inside the list replaces that entry: editing index 1 of [a, b, c]
					// gives [a, color, c]. Any other index appends the colour.
					config.value = if (index < seeds.size) seeds.mapIndexed { i, c -> if (i == index) color else c } else seeds + color
					editing = null
				}) {
					Text(IGLang.misc.confirm)
				}
			},
			dismissButton = {
				TextButton({ editing = null }) {
					Text(IGLang.misc.cancel)
				}
			},
			text = { ColorPicker(color, { color = it }) },
		)
	}
}
