package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.plainText

/**
 * Label composable for the cache size setting, rendered from the localized cacheMb text.
 */
val cacheMbText: @Composable () -> Unit = {
	Text(IGLang.configWrapper.cacheMb.plainText)
}
