package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import moe.nortemex.ibukigourd.ui.preset.DragHandle
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Bundles what one list row's drag handle needs so it can be invoked as content inside a BoxScope.
 */
class ListConfigWrapperDragHandle(
    private val reorderableItem: ReorderableCollectionItemScope,
    private val hapticFeedback: HapticFeedback,
    private val handleInteraction: MutableInteractionSource,
    private val isDragging: Boolean,
    private val handleHoveredDelegate: State<Boolean>
) {

    @Composable
    operator fun BoxScope.invoke() {
        DragHandle(
            reorderableItem = reorderableItem,
            hapticFeedback = hapticFeedback,
            handleInteraction = handleInteraction,
            isHandleHovered = handleHoveredDelegate.value,
            isDragging = isDragging
        )
    }

}
