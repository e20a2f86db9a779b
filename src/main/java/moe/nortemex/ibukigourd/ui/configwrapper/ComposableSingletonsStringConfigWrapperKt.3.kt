package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.ui.preset.Text

// Label of the cancel button
internal val `lambda$2081455161`: @Composable RowScope.() -> Unit = {
	Text(IGLang.misc.cancel)
}

// Label of the add button
internal val `lambda$-1709133100`: @Composable () -> Unit = {
	Text(IGLang.misc.add)
}
