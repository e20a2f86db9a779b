package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import moe.nortemex.ibukigourd.ui.preset.DragHandle
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Captures the per-item drag state so the handle can be passed where a composable BoxScope lambda
 * is expected; isDragging is fixed when this object is built.
 */
internal class DragHandleContent(
    private val reorderableItemScope: ReorderableCollectionItemScope,
    private val hapticFeedback: HapticFeedback,
    private val handleInteraction: MutableInteractionSource,
    private val isDragging: Boolean,
    private val handleHovered: State<Boolean>,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun BoxScope.invoke() {
        // handleHovered is read here, inside composition, so a hover change recomposes only this
        // handle.
        DragHandle(reorderableItemScope, hapticFeedback, handleInteraction, handleHovered.value, isDragging)
    }
}
