package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.config.matchWithTranslate
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigNode

/**
 * Search panel that filters nodes by a regex typed by the user and shows each match with its
 * ancestor chain.
 */
@Composable
private fun SearchPanel(
    nodes: List<ConfigNode>,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textFieldState = rememberTextFieldState()
    var searchResults by remember { mutableStateOf<List<ConfigNode>>(emptyList()) }
    // Stays null while the query is blank or invalid. Otherwise it holds every matched node plus
    // its ancestors.
    var searchFilter by remember { mutableStateOf<Set<ConfigNode>?>(null) }

    // Keyed on the query text, so each edit restarts the effect and cancels any run still in
    // progress.
    LaunchedEffect(textFieldState.text.toString()) {
        val query = textFieldState.text.toString()
        if (query.isBlank()) {
            searchResults = emptyList()
            searchFilter = null
            return@LaunchedEffect
        }

        // A half-typed pattern such as "[Remove" fails to compile. It clears the results instead
        // of throwing.
        val regex = runCatching { Regex(query) }.getOrNull() ?: run {
            searchResults = emptyList()
            searchFilter = null
            return@LaunchedEffect
        }

        val matched = nodes.filter { matchWithTranslate(it, regex) }

        // 构建祖先集合：自身 + 所有父节点一直到（不含）ConfigManager
        val filterSet = mutableSetOf<ConfigNode>()
        matched.forEach { node ->
            filterSet.add(node)
            var parent = node.parent
            // The walk stops at the ConfigManager, so the manager itself never enters the set.
            while (parent != null && parent !is ConfigManager) {
                filterSet.add(parent)
                parent = parent.parent
            }
        }
        searchFilter = filterSet

        // 只保留父节点不在集合中的节点作为顶层结果
        searchResults = filterSet.filter {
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
            Column(Modifier.fillMaxSize()) {
                // 顶部搜索栏
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowForward, contentDescription = "退出搜索")
                    }
                    SearchBar(
                        state = textFieldState,
                        label = { Text("正则搜索(removeIf 或 [Removeif, 记住点击搜索框后输入的时候,蓝色则代表输入正确,红色则代表输入有误") },
                        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                HorizontalDivider()
                Column {
                    // Nothing is drawn when the filter is null, which happens for a blank or
                    // invalid query.
                    searchFilter?.let { filter ->
                        searchResults.forEach { node ->
                            node.render(filter)
                        }
                    }
                }
            }
        }
    )
}
