/*
 * Decides whether a floating action button should be shown or hidden, based on the scroll position
 * of a ScrollState, LazyGridState, LazyListState or ScrollbarAdapter. Each public overload
 * converts the hide distance from dp to pixels, wraps the position read in a remembered lambda and
 * passes it to one of two private trackers. The trackers keep remembered state keyed by the scroll
 * source and run on every recomposition. They add up downward movement until it reaches the
 * threshold, and reset when the user scrolls up.
 */
package moe.nortemex.ibukigourd.ui.preset.state

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.v2.ScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * 根据 [ScrollState] 的滚动偏移量计算 FAB 可见性状态。
 *
 * - 向下滚动且超过阈值：[FabVisibilityState.Hidden]
 * - 向上滚动或回到顶部：[FabVisibilityState.Visible]
 */
@Composable
fun rememberFabVisibilityByScroll(
	scrollState: ScrollState?,
	hideDistance: Dp = 100.dp,
): FabVisibilityState {
	val hideDistancePx = with(LocalDensity.current) { hideDistance.toPx() }
	// A null scrollState always yields 0.0, so the FAB never hides.
	val valueProvider = remember(scrollState) { { scrollState?.value?.toDouble() ?: 0.0 } }
	return rememberFabVisibilityByScrollImpl(scrollState, hideDistancePx, valueProvider)
}

/**
 * 根据 [LazyGridState] 的滚动偏移量计算 FAB 可见性状态。
 *
 * - 向下滚动且超过阈值：[FabVisibilityState.Hidden]
 * - 向上滚动或回到顶部：[FabVisibilityState.Visible]
 */
@Composable
fun rememberFabVisibilityByScroll(
	state: LazyGridState?,
	hideDistance: Dp = 100.dp,
): FabVisibilityState {
	// With a null state, the FAB stays visible and no tracking state is created.
	if (state == null) return FabVisibilityState.Visible
	val hideDistancePx = with(LocalDensity.current) { hideDistance.toPx() }
	val getIndex = remember(state) { { state.firstVisibleItemIndex } }
	val getOffset = remember(state) { { state.firstVisibleItemScrollOffset } }
	return lazyFabVisibilityByScroll(state, getIndex, getOffset, hideDistancePx)
}

/**
 * 根据 [LazyListState] 的滚动偏移量计算 FAB 可见性状态。
 *
 * - 向下滚动且超过阈值：[FabVisibilityState.Hidden]
 * - 向上滚动或回到顶部：[FabVisibilityState.Visible]
 */
@Composable
fun rememberFabVisibilityByScroll(
	state: LazyListState?,
	hideDistance: Dp = 100.dp,
): FabVisibilityState {
	if (state == null) return FabVisibilityState.Visible
	val hideDistancePx = with(LocalDensity.current) { hideDistance.toPx() }
	val getIndex = remember(state) { { state.firstVisibleItemIndex } }
	val getOffset = remember(state) { { state.firstVisibleItemScrollOffset } }
	return lazyFabVisibilityByScroll(state, getIndex, getOffset, hideDistancePx)
}

/**
 * 根据 [ScrollbarAdapter] 的滚动偏移量计算 FAB 可见性状态。
 *
 * - 向下滚动且超过阈值：[FabVisibilityState.Hidden]
 * - 向上滚动或回到顶部：[FabVisibilityState.Visible]
 */
@Composable
fun rememberFabVisibilityByScroll(
	adapter: ScrollbarAdapter?,
	hideDistance: Dp = 100.dp,
): FabVisibilityState {
	val hideDistancePx = with(LocalDensity.current) { hideDistance.toPx() }
	val valueProvider = remember(adapter) { { adapter?.scrollOffset ?: 0.0 } }
	return rememberFabVisibilityByScrollImpl(adapter, hideDistancePx, valueProvider)
}

@Composable
private fun rememberFabVisibilityByScrollImpl(
	key: Any?,
	hideDistancePx: Float,
	valueProvider: () -> Double,
): FabVisibilityState {
	// All state is keyed by the source, so passing a different source restarts tracking from zero.
	val lastValue = remember(key) { mutableDoubleStateOf(0.0) }
	val hideAccum = remember(key) { mutableDoubleStateOf(0.0) }
	val hidden = remember(key) { mutableStateOf(false) }

	val currentValue = valueProvider()
	val delta = currentValue - lastValue.doubleValue

	// Steps under 8 px leave lastValue unchanged, so slow scrolling still adds up. For example,
	// readings of 3, 6 and 9 count once, as a delta of 9.
	if (abs(delta) >= 8.0) {
		lastValue.doubleValue = currentValue
		if (delta > 0) {
			hideAccum.doubleValue += delta
			if (hideAccum.doubleValue >= hideDistancePx) {
				// Hidden stays true until an upward step of at least 8 px.
				hidden.value = true
			}
		} else {
			hideAccum.doubleValue = 0.0
			hidden.value = false
		}
	}

	return if (hidden.value) FabVisibilityState.Hidden else FabVisibilityState.Visible
}

@Composable
private fun lazyFabVisibilityByScroll(
	state: Any?,
	getIndex: () -> Int,
	getOffset: () -> Int,
	hideDistancePx: Float,
): FabVisibilityState {
	val lastIndex = remember(state) { mutableIntStateOf(0) }
	val lastOffset = remember(state) { mutableIntStateOf(0) }
	val hideAccum = remember(state) { mutableDoubleStateOf(0.0) }
	val hidden = remember(state) { mutableStateOf(false) }

	val index = getIndex()
	val offset = getOffset()

	// Within the same first item, progress is measured as the change in its pixel offset.
	if (index == lastIndex.intValue) {
		val delta = offset - lastOffset.intValue
		// lastOffset is updated below even when a step is ignored. Steps of 0→5→10 each count as 5
		// and are dropped, so slow scrolling within one item never accumulates.
		if (abs(delta) >= 8) {
			if (delta > 0) {
				hideAccum.doubleValue += delta
			} else {
				hideAccum.doubleValue = 0.0
				hidden.value = false
			}
		}
	} else if (index > lastIndex.intValue) {
		// Moving to a later first item adds only that item's new offset, not the heights of the
		// items scrolled past.
		hideAccum.doubleValue += offset
		lastIndex.intValue = index
	} else {
		// Any move back to an earlier item shows the FAB again.
		hideAccum.doubleValue = 0.0
		hidden.value = false
		lastIndex.intValue = index
	}
	lastOffset.intValue = offset

	// The threshold is checked after every branch, so a single large jump can hide the FAB at
	// once.
	if (!hidden.value && hideAccum.doubleValue >= hideDistancePx) {
		hidden.value = true
	}

	return if (hidden.value) FabVisibilityState.Hidden else FabVisibilityState.Visible
}
