package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.text.getTranslateComment
import moe.nortemex.ibukigourd.text.getTranslateCommentKey
import moe.nortemex.ibukigourd.text.getTranslateText
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import net.minecraft.locale.Language

object SelectorKt {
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
}
