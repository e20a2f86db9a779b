package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.preset.AutoHideVerticalScrollbar
import moe.nortemex.nebula.config.ConfigNode

// Slide direction follows the order of the groups: moving to a later group slides one way,
// moving to an earlier one slides the other way.
private fun groupTransition(
    groups: List<Pair<ConfigNode, List<ConfigNode>>>,
    scope: AnimatedContentTransitionScope<String>,
): ContentTransform {
    val currentIdx = groups.indexOfFirst { it.first.name == scope.initialState }
    val targetIdx = groups.indexOfFirst { it.first.name == scope.targetState }
    // Equal indices, including a name missing from both lookups (index -1), count as moving
    // backwards.
    val direction = if (targetIdx > currentIdx) 1 else -1

    // Both halves run together over 150 ms, fading from fully transparent.
    return (slideInHorizontally(tween(150)) { groupSlideInOffset(direction, it) } +
            fadeIn(tween(150), 0f)).togetherWith(
        (slideOutHorizontally(tween(150)) { groupSlideOutOffset(direction, it) } +
                fadeOut(tween(150), 0f)),
    )
}

// Shows the configs of the named group in a scrollable column with an auto-hiding scrollbar.
@Composable
private fun AnimatedContentScope.groupContent(
    hasTabs: Boolean,
    groups: List<Pair<ConfigNode, List<ConfigNode>>>,
    groupName: String,
) {
    // Recomputed only when groupName changes, not when groups changes. A name with no matching
    // group yields an empty list.
    val configs = remember(groupName) { groups.find { it.first.name == groupName }?.second ?: emptyList() }
    Box(
        Modifier.fillMaxHeight()
            .then(if (hasTabs) Modifier.padding(top = 8.dp) else Modifier)
    ) {
        // 内容区（占满容器）
        val scrollbarAdapter = rememberScrollState()

        // The same scroll state drives the column and the scrollbar, so the scrollbar follows the
        // column's position.
        Column(
            modifier = Modifier.verticalScroll(scrollbarAdapter).fillMaxHeight()
        ) {
            ConfigsWrapper(configs)
        }
        // Declared after the column, so the Box draws it on top, at the right edge.
        AutoHideVerticalScrollbar(scrollbarAdapter, Modifier.align(Alignment.CenterEnd).fillMaxHeight())

    }
}
