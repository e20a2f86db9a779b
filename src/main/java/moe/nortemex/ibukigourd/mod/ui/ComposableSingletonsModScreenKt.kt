package moe.nortemex.ibukigourd.mod.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.menu

internal object ComposableSingletonsModScreenKt {
	/**
	 * Shared lambdas are held once here so every caller reuses the same instance.
	 */
	internal val `lambda$-1647715360`: @Composable () -> Unit = { Icon(Icons.menu, null) }
	/**
	 * These two draw nothing and serve as empty slot content.
	 */
	internal val `lambda$1554244217`: @Composable () -> Unit = {}
	internal val `lambda$2085308798`: @Composable () -> Unit = {}
}
