package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * This label is a fixed literal, not an IGLang string, so it is never translated.
 */
@Composable
private fun searchPlaceholder(): Unit = Text("Search")


object `ComposableSingletons$SearchBarKt` {

	internal val `lambda$-1330413336`: @Composable () -> Unit = {
		searchPlaceholder()
	}
}
