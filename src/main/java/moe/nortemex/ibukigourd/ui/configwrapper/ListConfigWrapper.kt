/*
 * Edits a list config through a dialog. It also provides the column layout that list and map
 * dialogs share. The row shows the entries joined on one line. Opening the dialog copies the list
 * into a snapshot list of Keyed entries, each with a fresh key. Dragging, adding, editing and
 * removing change only that copy, and Confirm writes the values back in their current order. The
 * keys stay with the entries while they move, so lazy items and the drag state keep following the
 * same entry.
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
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.unit.Dp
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

/** Column layout of the list edit dialog: the move and remove columns and their headers. */
object ListConfigWrapperDefaults {
	/** Gap between the columns of a dialog row. */
	val localColumnSpacing = staticCompositionLocalOf { 8.dp }

	/**
	 * The move and remove columns use the same SideColumn: at least 48dp wide and centred, so a
	 * header cell lines up with the cells of the entries below it.
	 */
	@Composable
	fun RowScope.MoveColumn(content: @Composable BoxScope.() -> Unit) = SideColumn(content)

	@Composable
	fun RowScope.RemoveColumn(content: @Composable BoxScope.() -> Unit) = SideColumn(content)

	/** The header row above the entries: move, [content] (the element's header), remove. */
	@Composable
	fun EditDialogContentHeader(
		enableElementMove: Boolean = true,
		content: @Composable RowScope.() -> Unit = { Box(Modifier.weight(1f)) { Text(IGLang.misc.content) } },
	) = EditDialogHeaderRow(enableElementMove, localColumnSpacing.current, content)
}

/** The move and remove columns of both the list and the map edit dialogs. */
@Composable
internal fun RowScope.SideColumn(content: @Composable BoxScope.() -> Unit) =
	Box(Modifier.widthIn(min = 48.dp), contentAlignment = Alignment.Center, content = content)

/** The list and map dialogs' header row: move (when entries can move), [content], remove, [spacing] apart. */
@Composable
internal fun EditDialogHeaderRow(enableElementMove: Boolean, spacing: Dp, content: @Composable RowScope.() -> Unit) {
	// Follows the same order as an entry row: move column and spacer only when moving is on, then
	// content, spacer and remove column, so each header sits above its column.
	Row(verticalAlignment = Alignment.CenterVertically) {
		if (enableElementMove) {
			SideColumn { Text(IGLang.configWrapper.move) }
			Spacer(Modifier.width(spacing))
		}
		content()
		Spacer(Modifier.width(spacing))
		SideColumn { Text(IGLang.misc.remove) }
	}
}

/**
 * A list config as a row: the entries on one line and an edit button. The button opens a dialog
 * where entries are reordered by their drag handle, added, removed (after a confirmation) and
 * edited with [element]; Confirm writes the list to the config, Cancel drops the edits.
 */
@Composable
fun <E> ListConfigWrapper(
	config: Config<List<E>>,
	newElement: () -> E,
	element: @Composable RowScope.(Keyed<E>, (Keyed<E>) -> Unit) -> Unit,
	confirmText: @Composable RowScope.() -> Unit,
	cancelText: @Composable RowScope.() -> Unit,
	addText: @Composable () -> Unit,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
	enableElementMove: Boolean = true,
	header: @Composable ColumnScope.() -> Unit = { ListConfigWrapperDefaults.EditDialogContentHeader(enableElementMove) },
	entryText: (E) -> String = { it.toString() },
) {
	// Read both for the one-line summary and for the copy the dialog starts from.
	val value by config.asState()
	var showDialog by remember { mutableStateOf(false) }
	ConfigRowWrapper(config, modifier, horizontalArrangement, verticalAlignment) {
		Row(Modifier.size(ConfigRowWrapper.entrySize), Arrangement.spacedBy(ConfigRowWrapper.spacing), Alignment.CenterVertically) {
			// Uses the default ", " separator, so [1, 2] shows as "1, 2", with an ellipsis once it
			// passes the row width.
			androidx.compose.material3.Text(value.joinToString(transform = entryText), Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
			IconButton({ showDialog = true }) {
				Icon(imageVector = Icons.editNote,
					contentDescription = IGLang.misc.edit.string)
			}
		}
	}
	// The copy is remembered inside this branch. Hiding the dialog drops it, and the next opening
	// copies the config again.
	if (showDialog) {
		// The dialog edits a copy; each entry keeps its key while it moves or changes.
		val data = remember { value.map { Keyed(Any(), it) }.toMutableStateList() }
		AlertDialog(
			onDismissRequest = { showDialog = false },
			confirmButton = {
				TextButton({
					// Removes the keys and stores the plain values in the order they have in the
					// dialog.
					config.value = commitList(data)
					showDialog = false
				}, content = confirmText)
			},
			dismissButton = { TextButton({ showDialog = false }, content = cancelText) },
			title = { Text(InlineStyleText(config.translateText.string)) },
			text = { ListEditDialogContent(data, newElement, element, enableElementMove, header, addText) }
		)
	}
}

/** The list the dialog's entries stand for, in their current order. */
internal fun <E> commitList(data: List<Keyed<E>>): List<E> = data.map { it.value }

/** Appends a new entry with a fresh key. */
internal fun <E> addEntry(data: MutableList<Keyed<E>>, element: E) {
	// A new Any() is equal only to itself, so the key differs from every other entry's key even
	// when the values are equal.
	data.add(Keyed(Any(), element))
}

/**
 * Lays out the header, a divider, the entries in a lazy column capped at 360dp, and the add button
 * under the column.
 */
@Composable
private fun <E> ListEditDialogContent(
	data: SnapshotStateList<Keyed<E>>,
	newElement: () -> E,
	element: @Composable RowScope.(Keyed<E>, (Keyed<E>) -> Unit) -> Unit,
	enableElementMove: Boolean,
	header: @Composable ColumnScope.() -> Unit,
	addText: @Composable () -> Unit,
) {
	val hapticFeedback = LocalHapticFeedback.current
	val lazyListState = rememberLazyListState()
	// Runs while a drag passes other items. The lazy column holds only the data items, so the lazy
	// indices are data indices, and a move from 3 to 1 moves data[3] to slot 1, followed by a
	// haptic tick.
	val reorderState = rememberReorderableLazyListState(lazyListState) { from, to ->
		data.moveElement(from.index, to.index)
		hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
	}
	Column {
		header()
		HorizontalDivider()
		LazyColumn(Modifier.heightIn(max = 360.dp).fillMaxWidth(), lazyListState) {
			// Item key and reorder key are the same entry.key, so the lazy item and the drag keep
			// following the entry as it changes position.
			itemsIndexed(data, key = { _, it -> it.key }) { index, entry ->
				ReorderableItem(reorderState, entry.key) { isDragging ->
					ReorderableEntryItem(Modifier.padding(vertical = 4.dp), enableElementMove, element, entry, data, index, hapticFeedback, isDragging)
				}
			}
		}
		// newElement is called on each click, so each click appends its own value under a fresh
		// key.
		TextButton({ addEntry(data, newElement()) }) {
			Icon(imageVector = Icons.add,
				contentDescription = IGLang.misc.add.string)
			addText()
		}
	}
}

/**
 * One entry of the dialog: optional drag handle, the caller's editor, then the remove button, in
 * the same columns as the header.
 */
@Composable
private fun <R> ReorderableCollectionItemScope.ReorderableEntryItem(
    entryRowModifier: Modifier,
    enableElementMove: Boolean,
    element: @Composable RowScope.(R, (R) -> Unit) -> Unit,
    entry: R,
    data: SnapshotStateList<R>,
    index: Int,
    hapticFeedback: HapticFeedback,
    isDragging: Boolean,
) {
        // Enlarges the entry by 1.5% while it is dragged and animates back when it is dropped.
        val scale by animateFloatAsState(
            targetValue = if (isDragging) 1.015f else 1f,
        )
        // One interaction source drives both the handle's hover events and the hovered flag passed
        // back to it.
        val handleInteraction = remember { MutableInteractionSource() }
        val handleHovered by handleInteraction.collectIsHoveredAsState()

        Row(
            modifier = entryRowModifier.scale(scale),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (enableElementMove) {
                with(ListConfigWrapperDefaults) {
                    MoveColumn {
                        DragHandle(hapticFeedback, handleInteraction, handleHovered, isDragging)
                    }
                }
                Spacer(modifier = Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))
            }

            // The setter writes to the entry's current slot. It is remembered per data and index,
            // so after a drag from 2 to 0 the editor writes to data[0].
            element(
                this,
                entry,
                remember(data, index) { { value: R -> data[index] = value } },
            )

            Spacer(modifier = Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))

            with(ListConfigWrapperDefaults) {
                RemoveColumn {
                    // Removes by the current index: removing row 1 of [a, b, c] leaves [a, c], and
                    // the rows below move up with their keys.
                    RemoveConfirmButton(index.toString(), { data.removeAt(index) })
                }
            }
        }
}
