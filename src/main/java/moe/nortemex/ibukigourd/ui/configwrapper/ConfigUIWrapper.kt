package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.config.ConfigNode

/**
 * Draws one config node as a row (or a block of rows) of the config screen.
 *
 * Implementations are registered in [UIWrappers] by node type, or attached to a single node with
 * [uiWrapper].
 */
interface ConfigUIWrapper<T : ConfigNode> {
	@Composable
	fun content(it: T)
}

/**
 * Draws [config] with its editor: the wrapper attached to the node if any, else the first
 * [UIWrappers] entry that accepts it, else a row that says the type is unsupported.
 */
@Composable
fun ConfigUiWrapper(config: ConfigNode) {
	// The cast lets the wrapper chosen for this node be called with the node typed as ConfigNode.
	@Suppress("UNCHECKED_CAST")
	val wrapper = UIWrappers.find(config) as ConfigUIWrapper<ConfigNode>?
	if (wrapper != null) wrapper.content(config)
	else ConfigRowWrapper(config, resettable = false, entry = unsupported)
}

/**
 * Used with resettable = false, so an unsupported node shows only its name and this label.
 */
val unsupported: @Composable RowScope.() -> Unit = unsupported@{
	// Fixed to ConfigRowWrapper.entrySize height so this row lines up with other entries of that
	// size.
	Box(contentAlignment = Alignment.Center, modifier = Modifier.height(ConfigRowWrapper.entrySize.height)) {
		Text(IGLang.misc.unsupported)
	}
}
