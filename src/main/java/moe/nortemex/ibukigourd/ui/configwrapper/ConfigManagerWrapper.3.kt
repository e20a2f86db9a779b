package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import moe.nortemex.ibukigourd.config.translateComment
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.nebula.config.ConfigNode

/**
 * The TooltipScope receiver limits this to tooltip content. Unlike the label, the comment text is
 * never truncated.
 */
@Composable
private fun TooltipScope.groupCommentTooltipText(group: ConfigNode) {
	val text = InlineStyleText(group.translateComment.string)
	Text(
		component = text,
	)
}

@Composable
private fun groupTextLine(group: ConfigNode) {
	val text = InlineStyleText(group.translateText.string)
	// Clamped to one line with an ellipsis so a long group name cannot grow the row's height.
	Text(
		component = text,
		maxLines = 1,
		overflow = TextOverflow.Ellipsis,
	)
}
