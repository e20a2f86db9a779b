/*
 * Edits a string-keyed map config through a dialog that works on a copy. The row shows the current
 * map as text next to an edit button. Opening the dialog copies the map into a snapshot list of
 * Keyed entries. MapEditDialogEntries lays that list out as reorderable rows, and
 * EditDialogContentListItem edits each row in place by index. Nothing reaches the config until
 * Confirm writes commitMap of the list. commitMap yields null while any key repeats, and that null
 * disables the button. Cancel or dismiss only closes the dialog, and the copy is dropped with it.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.add
import moe.nortemex.ibukigourd.ui.icon.defaults.editNote
import moe.nortemex.ibukigourd.ui.preset.DragHandle
import moe.nortemex.ibukigourd.ui.preset.RemoveConfirmButton
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.util.Keyed
import moe.nortemex.ibukigourd.util.moveElement
import moe.nortemex.nebula.config.Config
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/** One entry of a map while it is edited as a list. */
data class MapEntry<K, V>(val key: K, val value: V)

/** Column layout of the map edit dialog: move, key, value and remove columns and their headers. */
object MapConfigWrapperDefaults {
	/** Gap between the columns of a dialog row. */
	val localColumnSpacing = staticCompositionLocalOf { 8.dp }

	/**
	 * Both side columns go through SideColumn, so the drag handle and remove cells of every row
	 * share one layout.
	 */
	@Composable
	fun RowScope.MoveColumn(content: @Composable BoxScope.() -> Unit) = SideColumn(content)

	@Composable
	fun RowScope.RemoveColumn(content: @Composable BoxScope.() -> Unit) = SideColumn(content)

	/** The header row above the entries: move, [keyHeader], [valueHeader], remove. */
	@Composable
	fun EditDialogContentHeader(
		enableElementMove: Boolean = true,
		keyHeader: @Composable BoxScope.() -> Unit = { Text(IGLang.configWrapper.mapKey) },
		valueHeader: @Composable BoxScope.() -> Unit = { Text(IGLang.configWrapper.mapValue) },
	) = EditDialogHeaderRow(enableElementMove, localColumnSpacing.current) {
		// Key and value headers each get weight 1f, so they split equally the width left by the
		// side columns and spacers.
		Box(Modifier.weight(1f), content = keyHeader)
		// This is the same spacing value used between the key and value editors in every entry
		// row.
		Spacer(Modifier.width(localColumnSpacing.current))
		Box(Modifier.weight(1f), content = valueHeader)
	}
}

/** Whether [key] names more than one entry. */
internal fun <V> isDuplicateKey(entries: List<Keyed<MapEntry<String, V>>>, key: String): Boolean =
	entries.count { it.value.key == key } > 1

/** The map the entries stand for, or null while two of them share a key. */
internal fun <V> commitMap(entries: List<Keyed<MapEntry<String, V>>>): Map<String, V>? =
	if (entries.any { isDuplicateKey(entries, it.value.key) }) null
	else entries.associate { it.value.key to it.value.value }

/**
 * A map config as a row with an edit button. The dialog lists the entries like a list config (drag
 * to reorder, add, remove after confirmation) with a key and a value editor each; the key editor
 * is told when its key is taken twice, and Confirm is off until no key is.
 */
@Composable
fun <V> MapConfigWrapper(
	config: Config<Map<String, V>>,
	newValue: () -> V,
	keyWrapper: @Composable RowScope.(String, Boolean, (String) -> Unit) -> Unit,
	valueWrapper: @Composable RowScope.(V, (V) -> Unit) -> Unit,
	confirmText: @Composable RowScope.() -> Unit,
	cancelText: @Composable RowScope.() -> Unit,
	addText: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
	enableElementMove: Boolean = true,
	header: @Composable ColumnScope.() -> Unit = { MapConfigWrapperDefaults.EditDialogContentHeader(enableElementMove) },
) {
	val value by config.asState()
	var showDialog by remember { mutableStateOf(false) }
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			// joinToString uses its default ", " separator, so a map with a=1 and b=2 shows as
			// "a=1, b=2", cut to one line with an ellipsis.
			androidx.compose.material3.Text(value.entries.joinToString { "${it.key}=${it.value}" }, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
			IconButton({ showDialog = true }) {
				Icon(imageVector = Icons.editNote, contentDescription = IGLang.misc.edit.string)
			}
		}
	}
	if (showDialog) {
		// The list is remembered inside the if, so it is rebuilt from the config each time the
		// dialog opens and forgotten when it closes. Edits that are then cancelled never reach the
		// config, and a config change while the dialog is open does not refresh the list. Each
		// entry gets a fresh Any() as its identity, which equals only itself, so identities stay
		// distinct even when two map keys become equal.
		val entries = remember { value.map { Keyed(Any(), MapEntry(it.key, it.value)) }.toMutableStateList() }
		// confirmButton runs commitMap each time it recomposes after a list change, so Confirm
		// turns on and off as keys are edited. For keys a, b, a the result is null and the button
		// is off.
		AlertDialog(
			onDismissRequest = { showDialog = false },
			confirmButton = {
				val committed = commitMap(entries)
				TextButton({
					// The button is enabled only when committed is non-null, so the assertion
					// holds on click. commitMap builds the map with associate, which keeps list
					// order, so the map handed to the config follows the dialog's row order.
					config.value = committed!!
					showDialog = false
				}, enabled = committed != null, content = confirmText)
			},
			dismissButton = { TextButton({ showDialog = false }, content = cancelText) },
			title = { Text(InlineStyleText(config.translateText.string)) },
			text = {
				Column {
					// By default this is EditDialogContentHeader with the same enableElementMove
					// flag the rows get.
					header()
					HorizontalDivider()
					MapEditDialogEntries(entries, enableElementMove, keyWrapper, valueWrapper)
					// New entries are appended with an empty key. Two entries added and left
					// unrenamed share that key, so Confirm stays off until one of them is renamed.
					TextButton({ entries.add(Keyed(Any(), MapEntry("", newValue()))) }) {
						Icon(imageVector = Icons.add, contentDescription = IGLang.misc.add.string)
						addText()
					}
				}
			}
		)
	}
}

/**
 * Lays the entries out in a scrolling column at most 360 dp tall and lets rows be dragged into a
 * new order. Each drag step moves the entry within the shared list and ticks the haptic feedback,
 * so the list itself holds the order that Confirm commits.
 */
@Composable
private fun <V> MapEditDialogEntries(
	entries: SnapshotStateList<Keyed<MapEntry<String, V>>>,
	enableElementMove: Boolean,
	keyWrapper: @Composable RowScope.(String, Boolean, (String) -> Unit) -> Unit,
	valueWrapper: @Composable RowScope.(V, (V) -> Unit) -> Unit,
) {
	val hapticFeedback = LocalHapticFeedback.current
	val lazyListState = rememberLazyListState()
	// fromItem.index and toItem.index are lazy-list positions. They match list indices because
	// each item here is exactly one entry.
	val reorderState = rememberReorderableLazyListState(lazyListState) { fromItem, toItem ->
		entries.moveElement(fromItem.index, toItem.index)
		hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
	}
	LazyColumn(Modifier.heightIn(max = 360.dp).fillMaxWidth(), lazyListState) {
		// Items are keyed by the Keyed identity rather than by position or map key. A row
		// therefore stays the same lazy item while it is moved and while its key text changes.
		itemsIndexed(entries, key = { _, it -> it.key }) { index, entry ->
			ReorderableItem(reorderState, entry.key) { isDragging ->
				EditDialogContentListItem(entries, index, Modifier.padding(vertical = 4.dp), enableElementMove, keyWrapper, valueWrapper, hapticFeedback, isDragging)
			}
		}
	}
}

/**
 * Draws the entry at index as a row: drag handle, key editor, value editor, remove button. Each
 * edit callback writes a new Keyed into the same slot with the old identity, so only the row's
 * data changes, never its item key.
 */
@Composable
private fun <V> ReorderableCollectionItemScope.EditDialogContentListItem(
    entries: SnapshotStateList<Keyed<MapEntry<String, V>>>,
    index: Int,
    entryRowModifier: Modifier,
    enableElementMove: Boolean,
    keyWrapper: @Composable RowScope.(String, Boolean, (String) -> Unit) -> Unit,
    valueWrapper: @Composable RowScope.(V, (V) -> Unit) -> Unit,
    hapticFeedback: HapticFeedback,
    isDragging: Boolean,
) {
        // A dragged row is drawn 1.5% larger.
        val scale = animateFloatAsState(if (isDragging) 1.015f else 1f)
        val (key, value) = entries[index].value

        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The same source is handed to DragHandle, and its hover state is collected here and
        // passed along with it.
        val isDragHandleHovered by interactionSource.collectIsHoveredAsState()
        Row(
            modifier = entryRowModifier.scale(scale.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // MoveColumn and RemoveColumn are RowScope extensions declared in the object, so they
            // are reachable only inside this with block within the Row.
            with(MapConfigWrapperDefaults) {
                if (enableElementMove) {
                    MoveColumn {
                        DragHandle(hapticFeedback, interactionSource, isDragHandleHovered, isDragging)
                    }
                    Spacer(Modifier.width(localColumnSpacing.current))
                }
                // The lambda is remembered per entries and index, so it is rebuilt when the row's
                // position changes. It reads entries[index] at call time, not the key destructured
                // above. Renaming the entry at index 2 from a to ab replaces slot 2 with a copy
                // whose key is ab and whose identity is unchanged.
                val onKeyChange = remember(entries, index) {
                    { newKey: String -> entries[index] = Keyed(entries[index].key, entries[index].value.copy(key = newKey)) }
                }
                // The flag is true while another entry has the same key. With keys a, b, a, both a
                // rows get true.
                keyWrapper(key, isDuplicateKey(entries, key), onKeyChange)
                Spacer(Modifier.width(localColumnSpacing.current))
                val onValueChange = remember(entries, index) {
                    { newValue: V -> entries[index] = Keyed(entries[index].key, entries[index].value.copy(value = newValue)) }
                }
                valueWrapper(value, onValueChange)
                Spacer(Modifier.width(localColumnSpacing.current))
                RemoveColumn {
                    // Removal goes by current position; the lazy list then drops the row by its
                    // identity.
                    RemoveConfirmButton(key, remember(entries, index) { { entries.removeAt(index) } })
                }
            }
        }
}
