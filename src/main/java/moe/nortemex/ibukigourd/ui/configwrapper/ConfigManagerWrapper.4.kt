package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Tab
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed

import kotlin.Pair

import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.Text
import moe.nortemex.ibukigourd.ui.preset.TipBox
import moe.nortemex.nebula.config.ConfigNode

@Composable
private fun groupTabs(groups: List<Pair<ConfigNode, *>>, selectedTabIndex: MutableIntState, currentGroup: MutableState<ConfigNode?>) {
	// Tab index is the group's position in the list; the pair's second value is ignored here.
	groups.fastForEachIndexed { index, (group, _) ->
		Tab(
			modifier = Modifier
				.height(48.dp)
				.padding(start = 4.dp, end = 4.dp, bottom = 6.dp)
				.clip(MaterialTheme.shapes.medium),
			selected = groupSelectedTab(selectedTabIndex) == index,
			onClick = remember(index, group) { { onGroupTabSelected(index, group, selectedTabIndex, currentGroup) } },
			text = {
				groupTabLabel(index, selectedTabIndex, group)
			}
		)
	}
}

@Composable
private fun groupTabLabel(index: Int, selectedTabIndex: MutableIntState, group: ConfigNode) {
	val selected = groupSelectedTab(selectedTabIndex) == index

	TipBox(
		tooltip = { groupTooltipContent(group, this) },
		positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above, 16.dp),
		content = { groupTooltipBody(selected, group) }
	)

}

@Composable
private fun groupTooltipBody(selected: Boolean, group: ConfigNode) {
	// The selected tab shows the translated name on a single ellipsized line. Other tabs render
	// groupLabelContent in the onSurfaceVariant colour.
	if (selected) {
		val translate = group.translateText.string.InlineStyleText()
		Text(
			component = translate,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
	} else
		ProvideTextStyle(LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
			groupLabelContent(group)
		}
}

/**
 * With direction 1 and width 300 the entering group starts at x = 300; the exit offset below gives
 * -300, so both groups move the same way.
 */
private fun groupSlideInOffset(direction: Int, width: Int): Int = direction * width

private fun groupSlideOutOffset(direction: Int, width: Int): Int = -direction * width
