package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.unit.dp

import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Renders one row of a reorderable list: an optional drag handle, the caller's element editor, and
 * a remove button. The row writes back into data by position, so index must match entry's current
 * place in data.
 */
private class ReorderableEntryItem<R>(
    private val entryRowModifier: Modifier,
    private val enableElementMove: Boolean,
    private val element: @Composable (RowScope, R, (R) -> Unit) -> Unit,
    private val entry: R,
    private val data: SnapshotStateList<R>,
    private val index: Int,
    private val hapticFeedback: HapticFeedback,
) : @Composable (ReorderableCollectionItemScope, Boolean) -> Unit {
    @Composable
    override fun invoke(
        reorderableItem: ReorderableCollectionItemScope,
        isDragging: Boolean,
    ) {
        // While dragging, the row grows by 1.5% and animates back to full size when dropped.
        val scale by animateFloatAsState(
            targetValue = if (isDragging) 1.015f else 1f,
        )
        // Kept across recompositions so the hover state below and the drag handle share one
        // interaction source.
        val handleInteraction = remember { MutableInteractionSource() }
        val handleHovered by handleInteraction.collectIsHoveredAsState()

        Row(
            modifier = entryRowModifier.scale(scale),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (enableElementMove) {
                with(ListConfigWrapperDefaults) {
                    MoveColumn {
                        with(reorderableItem) {
                            val colorPrimary = LocalColorScheme.current.primary
                            val colorAccent = LocalColorScheme.current.accent
                            // Dragging and hovering both use the primary colour, so the handle
                            // stays highlighted while it is held.
                            val colorScheme = when {
                                isDragging -> colorPrimary
                                handleHovered -> colorPrimary
                                else -> colorAccent
                            }.toOffWhite()
                            // The drag start and drop each give different haptic feedback, and the
                            // cursor changes from hand to move while dragging.
                            Icon(
                                modifier = Modifier
                                    .draggableHandle(
                                        onDragStarted = {
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                        },
                                        onDragStopped = {
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                        },
                                        interactionSource = handleInteraction,
                                    )
                                    .padding(2.dp)
                                    .hoverIcon(
                                        icon = if (isDragging) {
                                            PointerIcon(
                                                MouseCursor.Move,
                                            )
                                        } else {
                                            PointerIcon(
                                                MouseCursor.Hand,
                                            )
                                        },
                                    ),
                                imageVector = if (isDragging) {
                                    Lucide.AlignCenterVertical
                                } else {
                                    Lucide.ListDrag
                                },
                                contentDescription = null,
                                tint = colorScheme,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))
            }

            // The setter is remembered per (data, index); after a move the new index gives a new
            // lambda, so edits go to the right slot.
            element(
                this,
                entry,
                remember(data, index) { { value: R -> data[index] = value } },
            )

            Spacer(modifier = Modifier.width(ListConfigWrapperDefaults.localColumnSpacing.current))

            with(ListConfigWrapperDefaults) {
                RemoveColumn {
                    IconButton(
                        icon = Lucide.Trash,
                    ) {
                        // Removes by position, not by value, so duplicate entries elsewhere in the
                        // list are left alone.
                        data.removeAt(index)
                    }
                }
            }
        }
    }
}
