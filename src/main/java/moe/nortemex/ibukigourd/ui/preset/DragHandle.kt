/*
 * Draws a circular drag handle for an item in a reorderable collection. The handle starts the
 * item's drag, plays haptic feedback when a drag starts and stops, and highlights while it is
 * hovered or dragged. The extension form does the work, and the plain function runs it inside a
 * given item scope. The plain function has its own JVM name because both compile to methods with
 * identical parameter lists.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.background
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.dragHandle
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Must run inside a reorderable item scope, because draggableHandle comes from that receiver.
 * handleHovered is not read from handleInteraction here, so the caller supplies it, typically from
 * that same source's hover state, for the highlight to follow the pointer.
 */
@Composable
fun ReorderableCollectionItemScope.DragHandle(
    hapticFeedback: HapticFeedback,
    handleInteraction: MutableInteractionSource,
    handleHovered: Boolean,
    isDragging: Boolean
) {
    // Padding comes last in the chain, so the circular background and the drag and hover areas
    // cover the icon plus its 4 dp inset, not just the icon.
    Box(
        modifier = Modifier
            .draggableHandle(
                onDragStarted = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
                },
                onDragStopped = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.GestureEnd)
                }
            )
            .hoverable(interactionSource = handleInteraction)
            .pointerHoverIcon(PointerIcon.Hand)
            .background(
                color = if (handleHovered || isDragging) MaterialTheme.colorScheme.surfaceVariant
                else Color.Transparent,
                shape = CircleShape
            )
            .padding(4.dp),
    ) {
        // With a null description, accessibility services treat the icon as decorative and give it
        // no label.
        Icon(
            imageVector = Icons.dragHandle,
            contentDescription = null,
        )
    }
}

/**
 * Call form of [DragHandle] for callers outside the item scope: runs it in [reorderableItem].
 */
@JvmName("DragHandleIn")
@Composable
fun DragHandle(
    reorderableItem: ReorderableCollectionItemScope,
    hapticFeedback: HapticFeedback,
    handleInteraction: MutableInteractionSource,
    isHandleHovered: Boolean,
    isDragging: Boolean
) = with(reorderableItem) { DragHandle(hapticFeedback, handleInteraction, isHandleHovered, isDragging) }
