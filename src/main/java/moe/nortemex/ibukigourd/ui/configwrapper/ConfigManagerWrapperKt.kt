package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigNode

@Composable
fun ConfigManagerWrapper(
	manager: ConfigManager,
	modifier: Modifier = Modifier,
	drawerWidth: Dp,
) {
	// remember has no key, so a different manager passed later still shows the first one's nodes.
	val allNodes = remember { manager.rootGroup.flattenNodes() }
	// One pair per top-level node: the node to show plus its flattened children. A plain node
	// yields its parent and an empty list.
	val groups = remember {
		val groupNodes = manager.rootGroup.nodes()
		buildList {
			groupNodes.forEach {
				var parent: ConfigNode
				var children = emptyList<ConfigNode>()
				if (it is ConfigGroup) {
					parent = it
					children = it.flattenNodes()
					// A dropped group is shown under the parent of its first flattened node
					// instead of itself; first() throws NoSuchElementException if the group
					// flattens to nothing.
					if (it.droppedGroup) parent = children.first().parent()
				} else {
					parent = it.parent()
				}
				add(parent to children)
			}
		}
	}

	var selectedGroup by remember {
		mutableStateOf(0)
	}

	var showSearch by remember { mutableStateOf(false) }

	NebulaTheme {
		// 在搜索面板与当前分组的配置之间切换
		AnimatedContent(
			targetState = showSearch,
			label = "SearchContent",
			transitionSpec = { contentTransform }
		) { isSearch ->
			if (isSearch) {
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
					AnimatedContent(
						targetState = selectedGroup,
						modifier = Modifier.padding(16.dp),
						label = "NavigationContent",
						transitionSpec = { navigationTransform }
					) {
						// selectedGroup indexes groups directly, so the starting value 0 needs at
						// least one top-level node or this throws.
						GroupConfigsWrapper(groups[it].first, groups[it].second)
					}
				}
			}
		}
	}
}

@Composable
private fun SearchPanelContent(
	scrollState: ScrollState,
	searchResults: MutableState<List<ConfigNode>>,
) {
	Column(
		modifier = Modifier
			.verticalScroll(scrollState)
			.fillMaxHeight()
	) {
		ConfigsWrapper(searchResults.value)
	}
}
