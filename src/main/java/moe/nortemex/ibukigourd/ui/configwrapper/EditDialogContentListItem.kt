package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedback

import sh.calvin.reorderable.ReorderableCollectionItemScope

import moe.nortemex.ibukigourd.ui.util.Keyed

/**
 * Row content for one entry of the edit dialog's map list, invoked by the reorderable list with
 * whether this row is being dragged.
 */
internal class EditDialogContentListItem<V>(
    private val entries: SnapshotStateList<Keyed<MapEntry<String, V>>>,
    private val index: Int,
    private val entryRowModifier: Modifier,
    private val enableElementMove: Boolean,
    private val keyWrapper: @Composable RowScope.(String, (String) -> Unit) -> Unit,
    private val valueWrapper: @Composable RowScope.(V, (V) -> Unit) -> Unit,
    private val hapticFeedback: HapticFeedback
) : @Composable ReorderableCollectionItemScope.(Boolean) -> Unit {

    @Composable
    override fun invoke(reorderableCollectionItemScope: ReorderableCollectionItemScope, isDragging: Boolean) {
        // A dragged row grows by 1.5% so it stands out from its neighbours, and animates back to
        // normal size when dropped.
        val scale = animateFloatAsState(if (isDragging) 1.015f else 1f)
        // Key and value are read by position each composition, so after a move this row shows
        // whatever entry now sits at its index.
        val (key, value) = entries[index].value

        // One interaction source per row, kept across recompositions, so hover on the drag handle
        // is tracked for this row alone.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        val isDragHandleHovered by interactionSource.collectIsHoveredAsState()
        Row(
            modifier = entryRowModifier.scale(scale.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            with(MapConfigWrapperDefaults) {
                // With moving disabled the drag column and its spacer are left out entirely, so
                // key and value start at the row edge.
                if (enableElementMove) {
                    MoveColumn {
                        MoveEntryContent(
                            reorderableCollectionItemScope,
                            hapticFeedback,
                            interactionSource,
                            isDragging,
                            isDragHandleHovered
                        )
                    }
                    Spacer(Modifier.width(localColumnSpacing.current))
                }
                // Callbacks are remembered per list and index, so a stable row passes the same
                // lambda to its wrapper and a shifted index gets a fresh one.
                val onKeyChange = remember(entries, index) {
                    UpdateEntryKey(entries, index)
                }
                keyWrapper(key, onKeyChange)
                Spacer(Modifier.width(localColumnSpacing.current))
                val onValueChange = remember(entries, index) {
                    UpdateEntryValue(entries, index)
                }
                valueWrapper(value, onValueChange)
                Spacer(Modifier.width(localColumnSpacing.current))
                RemoveColumn {
                    RemoveEntryContent(key, entries, index)
                }
            }
        }

    }
}
