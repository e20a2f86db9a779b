/*
 * Renders configuration trees with Compose. A group shows a header row whose arrow toggles an
 * animated list of its children, and a list of nodes is stacked in a column. Nesting depth flows
 * through LocalLevel, which each group raises by one. Each nested child gets extra padding through
 * LocalPadding. An optional search set narrows a group's visible children, and a child-count limit
 * decides whether a group starts expanded.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper.LocalLevel
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper.LocalPadding
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper.entrySize
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigRowWrapper.padding
import moe.nortemex.ibukigourd.ui.icon.Icons
import moe.nortemex.ibukigourd.ui.icon.defaults.keyboardArrowDown
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigNode

/**
 * Null means no filtering; otherwise a group shows only children contained in this set.
 */
val LocalSearchFilter = staticCompositionLocalOf<Set<ConfigNode>?> { null }

/**
 * Groups with fewer children than this start expanded: with the default, 9 children open and 10
 * stay collapsed.
 */
val LocalAutoExpandConfigGroupLimit = staticCompositionLocalOf { 10 }

@Composable
fun ConfigGroupWrapper(
	config: ConfigGroup,
	modifier: Modifier = Modifier,
	horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
	verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
	val autoExpandLimit = LocalAutoExpandConfigGroupLimit.current
	// Without keys, remember computes the initial state once, so later changes to the limit or the
	// child count don't change it.
	var isExpanded by remember { mutableStateOf(config.children.size < autoExpandLimit) }

	val level = LocalLevel.current

	// Only the top-level group is clipped to the theme's medium shape.
	val columnModifier = if (level == 0) {
		Modifier
			.fillMaxWidth()
			.clip(MaterialTheme.shapes.medium)
	} else {
		Modifier.fillMaxWidth()
	}

	Column(
		modifier = columnModifier
	) {
		// The header row and the children both see level + 1, so a ConfigsWrapper inside this
		// group treats its items as nested.
		CompositionLocalProvider(
			LocalLevel provides LocalLevel.current + 1
		) {
			// A click toggles expansion, and the down arrow animates to 180 degrees while
			// expanded.
			ConfigRowWrapper(
				config = config,
				modifier = modifier,
				horizontalArrangement = horizontalArrangement,
				verticalAlignment = verticalAlignment,
				resettable = false,
				onClick = { isExpanded = !isExpanded },
				entry = {
					val rotation by animateFloatAsState(if (isExpanded) 180f else 0f)
					Box(
						modifier = Modifier.height(entrySize.height),
						contentAlignment = Alignment.Center
					) {
						Icon(
							Icons.keyboardArrowDown,
							contentDescription = null,
							modifier = Modifier.rotate(rotation)
						)
					}
				}
			)


			val searchFilter = LocalSearchFilter.current
			// The filter keeps the children's order; if nothing matches, only the header remains.
			val children =
				if (searchFilter != null) config.children.filter { searchFilter.contains(it) }
				else config.children

			AnimatedVisibility(visible = isExpanded) {
				Column {
					children.forEach {
						// The divider comes before every child, including the first, which
						// separates it from the header.
						HorizontalDivider()
						CompositionLocalProvider(
							LocalPadding provides padding + PaddingValues(start = 24.dp, end = 8.dp)
						) {
							ConfigUiWrapper(it)
						}
					}
				}
			}
		}
	}
}

@Composable
fun ConfigsWrapper(
	configs: Iterable<ConfigNode>,
	modifier: Modifier = Modifier,
	verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
	horizontalAlignment: Alignment.Horizontal = Alignment.Start,
) {

	Column(
		modifier = modifier,
		verticalArrangement = verticalArrangement,
		horizontalAlignment = horizontalAlignment
	) {
		val level = LocalLevel.current
		configs.forEachIndexed { index, config ->
			if (level > 0 && index > 0) HorizontalDivider()
			if (level > 0) {
				CompositionLocalProvider(
					LocalPadding provides padding + PaddingValues(start = 24.dp, end = 8.dp)
				) {
					ConfigUiWrapper(config)
				}
			} else {
				ConfigUiWrapper(
					config
				)
			}
		}
	}
}
