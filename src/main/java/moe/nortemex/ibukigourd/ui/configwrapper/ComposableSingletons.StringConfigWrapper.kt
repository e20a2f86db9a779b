package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.hoverEntityContent
import moe.nortemex.ibukigourd.ui.preset.hoverInfoContent
import moe.nortemex.ibukigourd.ui.preset.hoverItemContent
import moe.nortemex.ibukigourd.ui.preset.onTextLayoutDefault
import moe.nortemex.ibukigourd.ui.preset.toAnnotatedString
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent

/**
 * Renders the config wrapper language entry as styled text, with a tooltip chosen by the entry's
 * hover event. The locals below mirror the parameters of Text so each one can be changed in a
 * single place.
 */
val configWrapperText: @Composable BoxScope.() -> Unit = @Composable {
    // The cast throws ClassCastException if mapValue holds anything other than a Component.
    val it = IGLang.configWrapper.mapValue as Component
    val modifier: Modifier = Modifier
    val color: Color = Color.Unspecified
    val style: TextStyle? = null
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    // Together with minLines = 1, this sets no line limit; long text wraps because softWrap is
    // true.
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent: Map<String, InlineTextContent> = emptyMap()
    // Remembered so the same callback instance is passed to Text on every recomposition.
    val onTextLayout: (TextLayoutResult) -> Unit = remember { onTextLayoutDefault }
    // Because style is null here, the text always takes the ambient LocalTextStyle.
    val overriddenStyle = style ?: LocalTextStyle.current
    val styledText = it.toAnnotatedString()
    val hoverEvent = it.style.hoverEvent
    // The component's hover event decides which tooltip the text gets
    val hoverModifier =
        hoverEvent?.let {
            // hoverEvent is a local val, so each branch smart-casts it to the matching HoverEvent
            // subtype.
            when (hoverEvent) {
                is HoverEvent.ShowText -> {
                    // Only the plain string of the hover text reaches the tooltip, so any styling
                    // on that text is dropped.
                    modifier.plainTooltip(
                        InlineStyleText(
                            hoverEvent.value().string
                        )
                    )
                }

                is HoverEvent.ShowItem -> {
                    modifier.plainTooltip(content = hoverItemContent(hoverEvent))
                }

                is HoverEvent.ShowEntity -> {
                    modifier.plainTooltip(content = hoverEntityContent(hoverEvent))
                }

                is HoverEvent.EntityTooltipInfo -> {
                    modifier.plainTooltip(content = hoverInfoContent(hoverEvent))
                }

                else -> {
                    // Any other hover event type gets no tooltip and keeps the base modifier.
                    modifier
                }
            }
        } ?: modifier
    // The hover modifier replaces the base modifier here; with no hover event it is the base
    // modifier itself.
    Text(
        text = styledText,
        modifier = hoverModifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = overriddenStyle
    )
}

/**
 * Label variant of configWrapperText with the same defaults; it shows the config wrapper entry.
 */
val configWrapperLabel: @Composable TextFieldLabelScope.(it: String) -> Unit = @Composable {
    // Throws ClassCastException if mapValue is not a Component.
    val it: Component = IGLang.configWrapper.mapValue as Component
    val modifier: Modifier = Modifier
    val color: Color = Color.Unspecified
    val style: TextStyle? = null
    val autoSize: TextAutoSize? = null
    val fontSize = TextUnit.Unspecified
    val fontStyle: FontStyle? = null
    val fontWeight: FontWeight? = null
    val fontFamily: FontFamily? = null
    val letterSpacing = TextUnit.Unspecified
    val textDecoration: TextDecoration? = null
    val textAlign: TextAlign? = null
    val lineHeight = TextUnit.Unspecified
    val overflow = TextOverflow.Clip
    val softWrap = true
    val maxLines = Int.MAX_VALUE
    val minLines = 1
    val inlineContent: Map<String, InlineTextContent> = emptyMap()
    // Remembered so Text receives the same callback across recompositions.
    val onTextLayout: (TextLayoutResult) -> Unit = remember { onTextLayoutDefault }
    val overriddenStyle = style ?: LocalTextStyle.current
    val styledText = it.toAnnotatedString()
    val hoverEvent = it.style.hoverEvent
    // The component's hover event decides which tooltip the text gets
    val hoverModifier =
        hoverEvent?.let {
            // Same tooltip selection as in configWrapperText; unrecognised hover types leave the
            // modifier unchanged.
            when (hoverEvent) {
                is HoverEvent.ShowText -> {
                    // The tooltip shows only the plain string of the hover text.
                    modifier.plainTooltip(
                        InlineStyleText(
                            hoverEvent.value().string
                        )
                    )
                }

                is HoverEvent.ShowItem -> {
                    modifier.plainTooltip(content = hoverItemContent(hoverEvent))
                }

                is HoverEvent.ShowEntity -> {
                    modifier.plainTooltip(content = hoverEntityContent(hoverEvent))
                }

                is HoverEvent.EntityTooltipInfo -> {
                    modifier.plainTooltip(content = hoverInfoContent(hoverEvent))
                }

                else -> {
                    modifier
                }
            }
        } ?: modifier
    Text(
        text = styledText,
        modifier = hoverModifier,
        color = color,
        autoSize = autoSize,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        inlineContent = inlineContent,
        onTextLayout = onTextLayout,
        style = overriddenStyle
    )
}
