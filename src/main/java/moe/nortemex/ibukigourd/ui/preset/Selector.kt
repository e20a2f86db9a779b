package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.text.getTranslateComment
import moe.nortemex.ibukigourd.text.getTranslateCommentKey
import moe.nortemex.ibukigourd.text.getTranslateText
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import net.minecraft.locale.Language

/**
 * Item renderers for [Selector]: the plain ones draw the picked entry, the detail ones draw an
 * entry of the open list.
 */
val RenderString: @Composable (String) -> Unit = { value ->
	Text(text = value)
}

/**
 * The Boolean argument is ignored, so this draws the same text as RenderString.
 */
val RenderStringDetail: @Composable (String, Boolean) -> Unit = { value, _ ->
	Text(text = value)
}

val RenderEnum: @Composable (Enum<*>) -> Unit = { value ->
	Text(getTranslateText(value))
}

/**
 * The Boolean argument is ignored; the only difference from RenderEnum is the optional comment
 * tooltip.
 */
val RenderEnumDetail: @Composable (Enum<*>, Boolean) -> Unit = { value, _ ->
	// only attach a tooltip when a translated comment exists for this entry
	val tip = if (Language.getInstance().has(getTranslateCommentKey(value)))
		Modifier.plainTooltip { Text(getTranslateComment(value)) }
	else
		Modifier
	Text(getTranslateText(value), modifier = tip)
}

/**
 * A drop-down that shows [selected] through [render] and, when opened, lists [entries] through
 * [renderDetail] (its Boolean says whether that entry is the selected one). Picking another entry
 * calls [onSelect] with it.
 */
@Composable
fun <T> Selector(
	selected: T,
	entries: List<T>,
	onSelect: (T) -> Unit,
	modifier: Modifier = Modifier,
	render: @Composable (T) -> Unit,
	renderDetail: @Composable (T, Boolean) -> Unit,
) {
	var expanded by remember { mutableStateOf(false) }
	ExposedDropdownMenuBox(expanded, { expanded = it }, modifier) {
		OutlinedCard(Modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable).fillMaxWidth()) {
			Row(Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
				// A size smaller than body text, so a label fits a narrow selector on one line.
				Box(Modifier.weight(1f)) { ProvideTextStyle(MaterialTheme.typography.bodyMedium) { render(selected) } }
				ExposedDropdownMenuDefaults.TrailingIcon(expanded)
			}
		}
		// Entries may be wider than a narrow anchor, so the menu takes their width.
		ExposedDropdownMenu(expanded, { expanded = false }, matchAnchorWidth = false) {
			entries.forEach { entry ->
				DropdownMenuItem(
					text = { renderDetail(entry, entry == selected) },
					onClick = {
						expanded = false
						if (entry != selected) onSelect(entry)
					}
				)
			}
		}
	}
}

/**
 * A [Selector] over every constant of [selected]'s enum class, labelled with their translations;
 * an entry whose comment is translated shows it as a tooltip in the list.
 */
@Composable
fun <E : Enum<E>> EnumSelector(selected: E, onSelect: (E) -> Unit, modifier: Modifier = Modifier) =
	Selector(selected, selected.declaringJavaClass.enumConstants.toList(), onSelect, modifier, RenderEnum, RenderEnumDetail)
