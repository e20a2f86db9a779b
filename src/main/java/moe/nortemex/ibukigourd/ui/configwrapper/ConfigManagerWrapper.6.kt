package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import moe.nortemex.ibukigourd.config.translateComment
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.config.ConfigGroup

// Tip box content: the group's translated comment, with inline styles applied.
@Composable
private fun TooltipScope.configManagerWrapperTip(group: ConfigGroup) {
    // The translation is read as a plain string, then InlineStyleText applies its styles.
    Text(InlineStyleText(group.translateComment.string))
}

// The group's translated name, cut off with an ellipsis when it does not fit.
@Composable
private fun configManagerWrapperHelp(group: ConfigGroup) {
    // Only the name sets overflow; the tip text keeps the preset's default, so long comments are
    // not cut short.
    Text(
        InlineStyleText(group.translateText.string),
        overflow = TextOverflow.Ellipsis,
    )
}
