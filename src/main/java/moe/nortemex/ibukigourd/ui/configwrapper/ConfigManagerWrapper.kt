package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import moe.nortemex.nebula.config.ConfigManager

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
    // Keyed on manager, so the list is rebuilt only when a different manager is passed; its order
    // fixes the indices selectedGroup refers to.
    val groups = remember(manager) {
        buildList {
            val root = manager.items
            // Root items form their own group only when there are any, so with none, index 0 is
            // the first real group.
            if (root.isNotEmpty()) add(manager to root)
            addAll(manager.groups.map { group ->
                group to group.children.toList()
            })
        }
    }

    // Index into groups, shared by drawer and content; starts at the first entry.
    val selectedGroup = remember { mutableStateOf(0) }
    val showSearch = remember { mutableStateOf(false) }

    // Every config node of the manager, including those inside nested groups.
    val allNodes = remember(manager) {
        buildList {
            // Direct items are collected before nested groups, matching the drawer order.
            manager.items.forEach { add(it) }
            manager.groups.forEach { group ->
                ConfigManagerWrapperCollect(this, group)
            }
        }
    }

    PermanentNavigationDrawer(
        drawerContent = {
            ConfigManagerWrapperDrawer(drawerWidth, groups, selectedGroup, showSearch)
        },
        modifier = modifier,
    ) {
        ConfigManagerWrapperSearch(showSearch, allNodes, selectedGroup, groups)
    }
}
