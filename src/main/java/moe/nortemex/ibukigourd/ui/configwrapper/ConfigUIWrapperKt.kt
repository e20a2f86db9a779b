package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

val unsupported: @Composable RowScope.() -> Unit = unsupported@{
	// Fixed to ConfigRowWrapper.entrySize height so this row lines up with other entries of that
	// size.
	Box(contentAlignment = Alignment.Center, modifier = Modifier.height(ConfigRowWrapper.entrySize.height)) {
		Text(IGLang.misc.unsupported)
	}
}
