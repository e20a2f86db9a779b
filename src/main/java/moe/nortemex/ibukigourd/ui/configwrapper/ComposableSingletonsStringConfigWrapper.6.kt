package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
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
import moe.nortemex.ibukigourd.ui.preset.Text
import net.minecraft.network.chat.Component

// Button labels of the string config wrapper; the preset Text adds a tooltip
// when the component carries a hover event.

@Suppress("unused")
internal val lambda838408328: @Composable RowScope.() -> Unit = {
    val component: Component = IGLang.misc.confirm
    val modifier: Modifier = Modifier
    val color = Color.Unspecified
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
    val inlineContent = emptyMap<String, InlineTextContent>()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { {} }
    val style: TextStyle = LocalTextStyle.current
    Text(
        component = component,
        modifier = modifier,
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
        style = style
    )
}

/**
 * Cancel label, built the same way as the confirm label above, with only the component differing,
 * so a change to one should be mirrored in the other. The remember around the empty onTextLayout
 * keeps one lambda instance across recompositions, so Text receives an unchanged argument each
 * time. The style is read from LocalTextStyle when the lambda runs, so the label follows whatever
 * text style the enclosing row provides. With softWrap on, minLines 1 and maxLines at
 * Int.MAX_VALUE, a long translation wraps onto as many lines as it needs, and Clip only cuts text
 * that overflows a bounded height.
 */
@Suppress("unused")
internal val lambda1786364170: @Composable RowScope.() -> Unit = {
    val component: Component = IGLang.misc.cancel
    val modifier: Modifier = Modifier
    val color = Color.Unspecified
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
    val inlineContent = emptyMap<String, InlineTextContent>()
    val onTextLayout: (TextLayoutResult) -> Unit = remember { {} }
    val style: TextStyle = LocalTextStyle.current
    Text(
        component = component,
        modifier = modifier,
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
        style = style
    )
}
