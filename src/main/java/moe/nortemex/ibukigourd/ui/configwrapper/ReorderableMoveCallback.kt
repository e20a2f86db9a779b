package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import kotlinx.coroutines.CoroutineScope
import moe.nortemex.ibukigourd.util.moveElement

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * Reorder callback: applies each drag step to the backing list right away, so the list follows the
 * pointer.
 */
private class ReorderableMoveCallback<R>(
    private val data: SnapshotStateList<R>,
    private val hapticFeedback: HapticFeedback,
) : suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, from: LazyListItemInfo, to: LazyListItemInfo) {
        // Uses lazy-list positions, so list items must map one-to-one onto data indices with no
        // headers before them.
        data.moveElement(from.index, to.index)
        hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
    }
}
