package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import kotlinx.coroutines.CoroutineScope

import moe.nortemex.ibukigourd.ui.util.Keyed
import moe.nortemex.ibukigourd.util.moveElement_2

private class EntryMoveCallback<K, V>(
    private val entries: SnapshotStateList<Keyed<MapEntry<K, V>>>,
    private val hapticFeedback: HapticFeedback
) : suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit {

    /**
     * Runs on each swap step during a drag; list indices from the lazy layout are used directly as
     * entry positions.
     */
    override suspend fun invoke(scope: CoroutineScope, fromItem: LazyListItemInfo, toItem: LazyListItemInfo) {
        entries.moveElement_2(fromItem.index, toItem.index)
        // A light tick on every step gives feedback each time the row passes another.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.SegmentFrequentTick)
    }
}
