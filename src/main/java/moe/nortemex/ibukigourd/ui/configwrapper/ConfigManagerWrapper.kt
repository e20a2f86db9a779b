/*
 * Shows a config manager as a permanent side drawer of groups beside an animated content pane,
 * with a regex search panel reached from the drawer. ConfigManagerWrapper builds the list of
 * (group, children) pairs and a flat list of every node, and owns two shared states: the selected
 * group index and whether search is shown. Drawer items write these states, and
 * ConfigManagerContent reads them to slide between the search panel and the selected group's rows.
 * GroupConfigsWrapper adds a tab row when a group holds sub-groups. SearchPanel recomputes matches
 * on each text change and provides the matched nodes plus their ancestors through
 * LocalSearchFilter around the result list.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import kotlin.Pair
import moe.nortemex.ibukigourd.config.matchWithTranslate
import moe.nortemex.ibukigourd.config.translateComment
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.arrowBack
import moe.nortemex.ibukigourd.ui.icon.defaults.close
import moe.nortemex.ibukigourd.ui.icon.defaults.search
import moe.nortemex.ibukigourd.ui.preset.AutoHideVerticalScrollbar
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.preset.TipBox
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigNode

/**
 * A vertical tab-style wrapper for [ConfigManager].
 *
 * The left drawer lists the top-level config groups defined in the manager. Selecting one
 * replaces the content column with the selected group's config entries. When the root
 * [ConfigManager] contains direct config items, they are listed first as their own group.
 *
 * @param manager Root config container whose groups drive the drawer categories.
 * @param modifier Modifier for the root drawer container.
 * @param drawerWidth Width of the permanent navigation drawer.
 */
@Composable
public fun ConfigManagerWrapper(
    manager: ConfigManager,
    modifier: Modifier = Modifier,
    drawerWidth: Dp = 240.dp,
) {
    // Direct items of the manager come first as their own entry, and only when there are any; each
    // top-level group then follows with a snapshot of its children. With two direct items and
    // groups A and B, index 0 is the manager, 1 is A and 2 is B; without direct items, A is index
    // 0. Keyed on manager, so the list is rebuilt only when another manager instance is passed.
    val groups = remember(manager) {
        buildList {
            val root = manager.items
            if (root.isNotEmpty()) add(manager to root)
            addAll(manager.groups.map { group ->
                group to group.children.toList()
            })
        }
    }

    // Index into groups. The drawer writes it, and the content pane reads it to pick the rows.
    // showSearch switches the pane to the search panel, and clicking any group resets it to false.
    val selectedGroup = remember { mutableStateOf(0) }
    val showSearch = remember { mutableStateOf(false) }

    // Every config node of the manager, including those inside nested groups.
    val allNodes = remember(manager) {
        // Direct items are added without descending into them, while each top-level group goes
        // through collectNodes, so the groups themselves are in the list as well as their leaves.
        buildList {
            manager.items.forEach { add(it) }
            manager.groups.forEach { group ->
                collectNodes(this, group)
            }
        }
    }

    PermanentNavigationDrawer(
        drawerContent = {
            DrawerColumn(drawerWidth, groups, selectedGroup, showSearch)
        },
        modifier = modifier,
    ) {
        ConfigManagerContent(showSearch, allNodes, selectedGroup, groups)
    }
}

//分组
@Composable
private fun GroupItem(
	index: Int,
	selectedGroup: MutableState<Int>,
	showSearch: MutableState<Boolean>,
	group: ConfigGroup
) {
	// While search is shown no group is highlighted, even though selectedGroup keeps its value.
	val selected = index == selectedGroup.value
	// Cached per index; clicking selects this group and closes the search panel in one step.
	val select: () -> Unit = remember(index) {
		{
			selectedGroup.value = index
			showSearch.value = false
		}
	}
	NavigationDrawerItem(
		modifier = Modifier
			.height(42.dp)
			.padding(NavigationDrawerItemDefaults.ItemPadding),
		label = { drawerGroupLabel(group) },
		selected = selected && !showSearch.value,
		onClick = select,
		shape = MaterialTheme.shapes.large
	)
}

/**
 * One drawer item per groups entry, each wrapped in a tooltip showing the group's comment at its
 * end side. A weighted spacer then pushes the search entry to the bottom of the sheet.
 */
@Composable
private fun ColumnScope.DrawerContent(
	groups: List<Pair<ConfigGroup, *>>,
	selectedGroup: MutableState<Int>,
	showSearch: MutableState<Boolean>,
) {
	// Destructuring takes only the group from each pair; the children are not needed for the
	// drawer.
	groups.fastForEachIndexed { index, (group) ->
		Spacer(Modifier.height(8.dp))
		TipBox(
			tooltip = { drawerGroupTooltip(group) },
			positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
				TooltipAnchorPosition.End
			),
		) {
			GroupItem(index, selectedGroup, showSearch, group)
		}
	}

	// Takes all remaining height, so the search entry sits at the bottom however many groups there
	// are.
	Spacer(Modifier.weight(1f))

	// The search entry never shows as selected. Clicking it only sets showSearch, leaving
	// selectedGroup untouched, so going back returns to the same group.
	NavigationDrawerItem(
		modifier = Modifier
			.height(42.dp)
			.padding(NavigationDrawerItemDefaults.ItemPadding),
		label = {
			Text(IGLang.misc.search, maxLines = 1, color = MaterialTheme.colorScheme.primary)
		},
		selected = false,
		onClick = {
			showSearch.value = true
		},
		icon = {
			Icon(Icons.search, contentDescription = null)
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
	// weight(1f) lets the sheet fill the column's full height, which the bottom-aligned search
	// entry relies on.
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

/**
 * Opening search (targetState true) gives direction 1. With a width of 800 px, the panel enters
 * from x = 800 while the group pane leaves toward -800. Closing uses direction -1, which reverses
 * both sides. Slide and fade both run for 300 ms.
 */
private fun AnimatedContentTransitionScope<Boolean>.switchTransition(): ContentTransform {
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
 * A plain 150 ms crossfade, used when the drawer switches between groups.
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

// Tip box content: the group's translated comment, with inline styles applied.
@Composable
private fun TooltipScope.drawerGroupTooltip(group: ConfigGroup) {
    Text(InlineStyleText(group.translateComment.string))
}

// The group's translated name, cut off with an ellipsis when it does not fit.
@Composable
private fun drawerGroupLabel(group: ConfigGroup) {
    Text(
        InlineStyleText(group.translateText.string),
        overflow = TextOverflow.Ellipsis,
    )
}

// Every node under group (groups included), depth first, for the search.
private fun collectNodes(nodes: MutableList<ConfigNode>, group: ConfigGroup) {
	// Pre-order walk: a group is added before its children, and nested groups recurse. For G
	// holding a and sub-group H holding b, the order is G, a, H, b.
	nodes.add(group)
	group.children.forEach { if (it is ConfigGroup) collectNodes(nodes, it) else nodes.add(it) }
}

// Content beside the drawer: the search panel or the selected group's rows.
@Composable
private fun ConfigManagerContent(
	showSearchState: MutableState<Boolean>,
	allNodes: List<ConfigNode>,
	selectedGroupState: MutableState<Int>,
	groups: List<Pair<ConfigGroup, List<ConfigNode>>>,
) {
	// Delegated vars write straight through to the shared states, so the back callback below also
	// updates the drawer's highlight.
	var selectedGroup by selectedGroupState
	var showSearch by showSearchState

	run {
		// 在搜索面板与当前分组的配置之间切换
		AnimatedContent(
			targetState = showSearch,
			label = "SearchContent",
			transitionSpec = { switchTransition() }
		) { isSearch ->
			if (isSearch) {
				// The back button only clears showSearch; the outer AnimatedContent then slides
				// back to the selected group.
				SearchPanel(allNodes, { showSearch = false })
			} else {
				Surface(
					modifier = Modifier
						.fillMaxSize()
						.padding(8.dp)
						.padding(bottom = 16.dp),
					shape = RoundedCornerShape(12.dp),
					color = MaterialTheme.colorScheme.surfaceContainer,
					tonalElevation = 3.dp
				) {
					// Keyed on the selected index, so each change of drawer group crossfades the
					// whole group view.
					AnimatedContent(
						targetState = selectedGroup,
						modifier = Modifier.padding(16.dp),
						label = "NavigationContent",
						transitionSpec = { fadeTransition() }
					) {
						// The selected index must lie in 0 until groups.size; the pair supplies
						// both the group and its child list.
						GroupConfigsWrapper(groups[it].first, groups[it].second)
					}
				}
			}
		}
	}
}

/**
 * Reads searchResults.value during composition, so each new result list recomposes the column.
 */
@Composable
private fun SearchResultsContent(
	scrollState: ScrollState,
	searchResults: MutableState<List<ConfigNode>>,
) {
	// The column scrolls with the state passed in, which the caller shares with the scrollbar.
	Column(
		modifier = Modifier
			.verticalScroll(scrollState)
			.fillMaxHeight()
	) {
		ConfigsWrapper(searchResults.value)
	}
}

// Slide direction follows the order of the groups: moving to a later group slides one way,
// moving to an earlier one slides the other way.
private fun groupTransition(
    groups: List<Pair<ConfigNode, List<ConfigNode>>>,
    scope: AnimatedContentTransitionScope<String>,
): ContentTransform {
    // Tabs are found by name, and the first match wins. A name missing from the list gives -1. For
    // tabs [Root, A, B], moving from A (1) to B (2) gives direction 1, so B enters from the right.
    // Moving to an equal index also yields -1.
    val currentIdx = groups.indexOfFirst { it.first.name == scope.initialState }
    val targetIdx = groups.indexOfFirst { it.first.name == scope.targetState }
    val direction = if (targetIdx > currentIdx) 1 else -1

    // Slide and fade both take 150 ms. The fades start and end at alpha 0, and the offsets come
    // from the two helpers at the end of the file.
    return (slideInHorizontally(tween(150)) { groupSlideInOffset(direction, it) } +
            fadeIn(tween(150), 0f)).togetherWith(
        (slideOutHorizontally(tween(150)) { groupSlideOutOffset(direction, it) } +
                fadeOut(tween(150), 0f)),
    )
}

/**
 * The rows of one drawer entry. When [configs] hold sub-groups, a tab row switches between them
 * (the group's own items, if any, come first under the group's own tab) and the rows slide the way
 * of the tabs' order; a group without sub-groups shows its rows as they are.
 */
@Composable
private fun AnimatedContentScope.GroupConfigsWrapper(group: ConfigNode, configs: List<ConfigNode>) {
	// Without sub-groups no tab row is built: one pair is shown directly and hasTabs is false, so
	// no top padding is added.
	if (configs.none { it is ConfigGroup }) return groupContent(false, listOf(group to configs), group.name)
	// For configs [x, y, SubA, SubB] the tabs are [group to [x, y], SubA to its children, SubB to
	// its children]. With no plain items, the first tab is SubA.
	val tabs = remember(group) {
		buildList {
			val items = configs.filter { it !is ConfigGroup }
			if (items.isNotEmpty()) add(group to items)
			configs.filterIsInstance<ConfigGroup>().forEach { add(it to it.children.toList()) }
		}
	}
	// Both states are keyed on group, so switching the drawer group resets to the first tab. Tabs
	// hold at least one entry here because configs contain a group, so first() finds one.
	val selectedTabIndex = remember(group) { mutableIntStateOf(0) }
	val currentGroup = remember(group) { mutableStateOf<ConfigNode?>(tabs.first().first) }
	Column {
		// The tab row reads the index for its indicator, while the content below follows
		// currentGroup's name.
		PrimaryScrollableTabRow(selectedTabIndex.intValue) { groupTabs(tabs, selectedTabIndex, currentGroup) }
		AnimatedContent(
			targetState = currentGroup.value!!.name,
			label = "GroupContent",
			transitionSpec = { groupTransition(tabs, this) }
		) {
			// Each animated frame looks up its rows by name, so both outgoing and incoming tabs
			// render their own configs during the slide.
			groupContent(true, tabs, it)
		}
	}
}

// Shows the configs of the named group in a scrollable column with an auto-hiding scrollbar.
@Composable
private fun AnimatedContentScope.groupContent(
    hasTabs: Boolean,
    groups: List<Pair<ConfigNode, List<ConfigNode>>>,
    groupName: String,
) {
    // Cached per name only. A name found in no pair yields an empty list, and the first pair with
    // that name supplies the rows.
    val configs = remember(groupName) { groups.find { it.first.name == groupName }?.second ?: emptyList() }
    // Top padding is added only under a tab row, to separate the rows from it.
    Box(
        Modifier.fillMaxHeight()
            .then(if (hasTabs) Modifier.padding(top = 8.dp) else Modifier)
    ) {
        // 内容区（占满容器）
        val scrollbarAdapter = rememberScrollState()

        Column(
            modifier = Modifier.verticalScroll(scrollbarAdapter).fillMaxHeight()
        ) {
            ConfigsWrapper(configs)
        }
        // The scrollbar overlays the column's end edge and shares its scroll state, so it tracks
        // the same position.
        AutoHideVerticalScrollbar(scrollbarAdapter, Modifier.align(Alignment.CenterEnd).fillMaxHeight())

    }
}

@Composable
private fun SearchPanel(
    nodes: List<ConfigNode>,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Query, results and filter all live in the panel. Results are the top-level nodes to list,
    // and the filter is the full set of matched nodes and ancestors, or null when there is no
    // usable query.
    val textFieldState = rememberTextFieldState()
    val searchResultsState = remember { mutableStateOf<List<ConfigNode>>(emptyList()) }
    var searchResults by searchResultsState
    val searchFilterState = remember { mutableStateOf<Set<ConfigNode>?>(null) }
    var searchFilter by searchFilterState

    // Keyed on the text, so every edit restarts the effect and cancels the run for the previous
    // text.
    LaunchedEffect(textFieldState.text.toString()) {
        val query = textFieldState.text.toString()
        // An empty or whitespace-only query clears the results and sets the filter to null, so no
        // filter is provided below.
        if (query.isBlank()) {
            searchResults = emptyList()
            searchFilter = null
            return@LaunchedEffect
        }

        // The query is compiled as a regular expression. An invalid pattern such as "[" throws
        // inside runCatching and clears everything, the same as an empty query.
        val regex = runCatching { Regex(query) }.getOrNull() ?: run {
            searchResults = emptyList()
            searchFilter = null
            return@LaunchedEffect
        }

        // Every node, groups included, is tested through matchWithTranslate with the compiled
        // pattern.
        val matched = nodes.filter { matchWithTranslate(it, regex) }

        // 构建祖先集合：自身 + 所有父节点一直到（不含）ConfigManager
        val filterSet = mutableSetOf<ConfigNode>()
        matched.forEach { node ->
            filterSet.add(node)
            // Parents are walked up until null or a ConfigManager, so the manager itself never
            // enters the set. A match x inside H inside G adds x, H and G.
            var parent = node.parent
            while (parent != null && parent !is ConfigManager) {
                filterSet.add(parent)
                parent = parent.parent
            }
        }
        // The filter is published before the results; both are plain state writes and are seen by
        // the next composition.
        searchFilter = filterSet

        // 只保留父节点不在集合中的节点作为顶层结果
        searchResults = filterSet.filter {
            // Only nodes whose parent is not in the set are kept. In the example only G stays, and
            // x and H remain reachable under it. Order follows the set's insertion order, which is
            // match order with ancestors added after each match.
            val parent = it.parent
            parent == null || parent !in filterSet
        }
    }

    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(8.dp)
            .padding(bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainer,
        tonalElevation = 3.dp,
        content = {
            SearchPanelContent(onBack, textFieldState, searchFilterState, searchResultsState)
        }
    )
}

// Search bar with back and clear buttons above the scrollable list of matching nodes.
@Composable
private fun SearchPanelContent(
    onBack: () -> Unit,
    textFieldState: TextFieldState,
    searchFilter: MutableState<Set<ConfigNode>?>,
    searchResults: MutableState<List<ConfigNode>>
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) { Icon(Icons.arrowBack, null) }

            Column(
                modifier = Modifier.weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is drawn under the field in the same Box and appears only
                    // while the text is empty.
                    if (textFieldState.text.isEmpty()) {
                        val text = IGLang.misc.search
                        Text(
                            text,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    BasicTextField(
                        state = textFieldState,
                        lineLimits = TextFieldLineLimits.SingleLine,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
                    )
                }
            }
            // The clear button appears only with text. Replacing the whole range with "" restarts
            // the search effect, which then takes the blank-query branch.
            if (textFieldState.text.isNotEmpty())
                IconButton(onClick = { textFieldState.edit { replace(0, length, "") } }) {
                    Icon(Icons.close, null)
                }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .4f))

        Spacer(Modifier.height(8.dp))

        // weight(1f) gives the results all height left below the search bar and divider.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            val scrollState = rememberScrollState()
            // The filter reaches everything composed inside the results column. It is null while
            // the query is empty or invalid.
            CompositionLocalProvider(LocalSearchFilter provides searchFilter.value) {
                SearchResultsContent(scrollState, searchResults)
            }
            AutoHideVerticalScrollbar(
                scrollState,
                Modifier
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
            )
        }
    }
}

/**
 * Tooltip body for a tab: the node's translated comment with inline styles applied.
 */
@Composable
private fun TooltipScope.groupCommentTooltipText(group: ConfigNode) {
	val text = InlineStyleText(group.translateComment.string)
	Text(
		component = text,
	)
}

/**
 * The node's translated name, kept to one line and cut off with an ellipsis.
 */
@Composable
private fun groupTextLine(group: ConfigNode) {
	val text = InlineStyleText(group.translateText.string)
	Text(
		component = text,
		maxLines = 1,
		overflow = TextOverflow.Ellipsis,
	)
}

@Composable
private fun groupTabs(groups: List<Pair<ConfigNode, *>>, selectedTabIndex: MutableIntState, currentGroup: MutableState<ConfigNode?>) {
	// Each click updates both states: the index moves the tab indicator, and currentGroup drives
	// which rows are animated in.
	groups.fastForEachIndexed { index, (group, _) ->
		Tab(
			modifier = Modifier
				.height(48.dp)
				.padding(start = 4.dp, end = 4.dp, bottom = 6.dp)
				.clip(MaterialTheme.shapes.medium),
			selected = selectedTabIndex.intValue == index,
			onClick = remember(index, group) { { selectedTabIndex.intValue = index; currentGroup.value = group } },
			text = {
				groupTabLabel(index, selectedTabIndex, group)
			}
		)
	}
}

/**
 * The tooltip opens above the tab, 16 dp away, and shows the node's comment.
 */
@Composable
private fun groupTabLabel(index: Int, selectedTabIndex: MutableIntState, group: ConfigNode) {
	val selected = selectedTabIndex.intValue == index

	TipBox(
		tooltip = { groupCommentTooltipText(group) },
		positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above, 16.dp),
		content = { groupTooltipBody(selected, group) }
	)

}

@Composable
private fun groupTooltipBody(selected: Boolean, group: ConfigNode) {
	// The selected tab shows the translated name on a single ellipsized line. Other tabs render
	// groupTextLine in the onSurfaceVariant colour.
	if (selected) {
		val translate = group.translateText.string.InlineStyleText()
		Text(
			component = translate,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
	} else
		ProvideTextStyle(LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
			groupTextLine(group)
		}
}

/**
 * The incoming offset has the direction's sign. With direction 1 and width 400, the new content
 * starts at 400, the right edge.
 */
private fun groupSlideInOffset(direction: Int, width: Int): Int = direction * width

/**
 * The outgoing offset is the mirror of the incoming one. With direction 1 and width 400, the old
 * content moves to -400.
 */
private fun groupSlideOutOffset(direction: Int, width: Int): Int = -direction * width
