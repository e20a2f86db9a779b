package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.plainText

/**
 * Shared tooltip content for reset buttons, built from the localized reset label so every config
 * wrapper shows the same text.
 */
val resetTooltip: @Composable TooltipScope.() -> Unit = {
	PlainTooltip {
		Text(IGLang.misc.reset.plainText)
	}
}
