package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.entityTooltipInfoContent
import moe.nortemex.ibukigourd.ui.preset.onTextLayoutDefault
import moe.nortemex.ibukigourd.ui.preset.showEntityTooltipContent
import moe.nortemex.ibukigourd.ui.preset.showItemTooltipContent
import moe.nortemex.ibukigourd.ui.preset.toAnnotatedString
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import net.minecraft.network.chat.HoverEvent

internal object ComposableSingletonsStringConfigWrapper {

    /**
     * Kept as a value in an object, so the lambda is created once and every caller shares the same
     * instance.
     */
    internal val mapKeyText: @Composable BoxScope.() -> Unit = @Composable {
        val mapKey = IGLang.configWrapper.mapKey
        // remember has no keys, so the first onTextLayoutDefault seen is kept for the life of this
        // composition and later changes to it are not picked up.
        val onTextLayout1 = remember { onTextLayoutDefault }
        // The style is read from the surrounding composition, so the text follows whatever style
        // an enclosing provider sets.
        val textStyle = LocalTextStyle.current
        val annotatedText = toAnnotatedString( mapKey)
        // The hover event of the component decides which tooltip is attached to the text
        val hoverEventModifier = mapKey.style.hoverEvent?.let { event ->
            when (event) {
                is HoverEvent.ShowText -> Modifier.plainTooltip(text = InlineStyleText(text = event.value().string))
                is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemTooltipContent(event) }
                is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityTooltipContent(event) }
                is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipInfoContent(event) }
                else -> Modifier
            }
        } ?: Modifier
        // With no hover event, or an unhandled kind, the modifier is plain Modifier and no tooltip
        // is attached.
        Text(
            text = annotatedText, modifier = hoverEventModifier, onTextLayout = onTextLayout1, style = textStyle
        )
    }

}
