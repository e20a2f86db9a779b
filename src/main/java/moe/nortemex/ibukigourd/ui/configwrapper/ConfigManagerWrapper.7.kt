package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import moe.nortemex.ibukigourd.ui.preset.TipBox
import moe.nortemex.nebula.config.ConfigGroup

//分组
@Composable
private fun GroupItem(
	index: Int,
	selectedGroup: MutableState<Int>,
	showSearch: MutableState<Boolean>,
	group: ConfigGroup
) {
	val selected = index == selectedGroup.value
	// The click lambda is remembered per index, so recomposition passes the same instance to
	// onClick.
	val select: () -> Unit = remember(index) {
		{
			// Picking a group also closes search, making that group's highlight show again.
			selectedGroup.value = index
			showSearch.value = false
		}
	}
	// Highlighting requires search to be closed, so opening search clears the highlight on every
	// group while still keeping selectedGroup.
	NavigationDrawerItem(
		modifier = Modifier
			.height(42.dp)
			.padding(NavigationDrawerItemDefaults.ItemPadding),
		label = { group.groupLabel() },
		selected = selected && !showSearch.value,
		onClick = select,
		shape = MaterialTheme.shapes.large
	)
}

@Composable
private fun ColumnScope.DrawerContent(
	groups: List<Pair<ConfigGroup, *>>,
	selectedGroup: MutableState<Int>,
	showSearch: MutableState<Boolean>,
) {
	// Only the ConfigGroup half of each pair is used. The list position is the value stored in
	// selectedGroup.
	groups.fastForEachIndexed { index, (group) ->
		Spacer(Modifier.height(8.dp))
		TipBox(
			tip = { group.tipBoxContent() },
			positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
				TooltipAnchorPosition.End
			),
		) {
			GroupItem(index, selectedGroup, showSearch, group)
		}
	}

	// The weighted spacer takes up the leftover height, which pins the search item to the bottom
	// of the sheet.
	Spacer(Modifier.weight(1f))

	// This item is never shown as selected and only opens search. selectedGroup stays unchanged,
	// so the previous group is highlighted again when search closes.
	NavigationDrawerItem(
		modifier = Modifier
			.height(42.dp)
			.padding(NavigationDrawerItemDefaults.ItemPadding),
		label = {
			Text(text = "search", maxLines = 1, color = MaterialTheme.colorScheme.primary)
		},
		selected = false,
		onClick = {
			showSearch.value = true
		},
		icon = {
			Icon(Icons.Default.Search, contentDescription = null)
		},
		shape = MaterialTheme.shapes.large
	)

	Spacer(Modifier.height(16.dp))
}

//侧边栏
@Composable
private fun DrawerColumn(
	drawerWidth: Dp,
	groups: List<Pair<ConfigGroup, *>>,
	selectedGroup: MutableState<Int>,
	showSearch: MutableState<Boolean>,
) {
	Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
		PermanentDrawerSheet(
			modifier = Modifier.width(drawerWidth).weight(1f),
		) {
			DrawerContent(
				groups = groups,
				selectedGroup = selectedGroup,
				showSearch = showSearch,
			)
		}
	}
}

private fun AnimatedContentTransitionScope<Boolean>.switchTransition(): ContentTransform {
	// With targetState true, new content enters from the right (offset +fullWidth) and old content
	// leaves to the left. With false, both directions are mirrored.
	val direction = if (targetState) 1 else -1
	val animationDuration = 300
	return slideInHorizontally(
		animationSpec = tween(animationDuration),
		initialOffsetX = { fullWidth -> direction * fullWidth }
	) +
			fadeIn(
				animationSpec = tween(
					durationMillis = animationDuration
				)
			) togetherWith
			slideOutHorizontally(
				animationSpec = tween(animationDuration),
				targetOffsetX = { fullWidth -> -direction * fullWidth }
			) +
			fadeOut(
				animationSpec = tween(
					durationMillis = animationDuration
				)
			)
}

/**
 * 150 ms, half the 300 ms of switchTransition.
 */
private fun AnimatedContentTransitionScope<*>.fadeTransition(): ContentTransform {
	val animationDuration = 150
	return fadeIn(
		animationSpec = tween(
			durationMillis = animationDuration
		)
	) togetherWith fadeOut(
		animationSpec = tween(
			durationMillis = animationDuration
		)
	)
}
