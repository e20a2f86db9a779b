package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.TooltipEntityInfo
import moe.nortemex.ibukigourd.ui.preset.TooltipShowEntity
import moe.nortemex.ibukigourd.ui.preset.TooltipShowItem
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip
import moe.nortemex.ibukigourd.ui.preset.toAnnotatedString
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent

/**
 * Shows the pairSecond label, with a tooltip built from that same component's hover event.
 */
@Composable
private fun BoxScope.configWrapperPairSecondText() {
    // A ShowText tooltip keeps only its value's plain string, so styling inside the hover text is
    // lost. A missing or unmatched hover event gives the bare Modifier and no tooltip.
    Text(
        text = toAnnotatedString(IGLang.configWrapper.pairSecond as Component), modifier =
        when (val event = (IGLang.configWrapper.pairSecond as Component).style.hoverEvent) {
            is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(event.value().string))

            is HoverEvent.ShowItem -> Modifier.plainTooltip {
                TooltipShowItem(event)
            }

            is HoverEvent.ShowEntity -> Modifier.plainTooltip {
                TooltipShowEntity(event)
            }

            is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip {
                TooltipEntityInfo(event)
            }

            else -> Modifier
        }, onTextLayout = {}
    )
}

/**
 * Same label-and-tooltip mapping as configWrapperPairSecondText, applied to pairFirst inside a
 * text field label.
 */
@Composable
private fun TextFieldLabelScope.configWrapperPairFirstText(it: String) {
    Text(
        text = toAnnotatedString(IGLang.configWrapper.pairFirst as Component), modifier =
        when (val event = (IGLang.configWrapper.pairFirst as Component).style.hoverEvent) {
            is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(event.value().string))

            is HoverEvent.ShowItem -> Modifier.plainTooltip {
                TooltipShowItem(event)
            }

            is HoverEvent.ShowEntity -> Modifier.plainTooltip {
                TooltipShowEntity(event)
            }

            is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip {
                TooltipEntityInfo(event)
            }

            else -> Modifier
        }, onTextLayout = {}
    )
}
