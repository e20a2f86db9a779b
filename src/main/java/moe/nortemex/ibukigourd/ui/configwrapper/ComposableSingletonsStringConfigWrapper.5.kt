package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.InlineStyleText
import moe.nortemex.ibukigourd.ui.preset.showEntityContent
import moe.nortemex.ibukigourd.ui.preset.showItemContent
import moe.nortemex.ibukigourd.ui.preset.entityTooltipContent
import moe.nortemex.ibukigourd.ui.preset.toAnnotatedString
import moe.nortemex.ibukigourd.ui.preset.modifier.plainTooltip

import net.minecraft.network.chat.HoverEvent

// Label of the map key text field: warns when the entered key already exists
@Composable
private fun TextFieldLabelScope.mapKeyLabel(isDuplicate: Boolean, newKey: String) {
    if (isDuplicate) {
        // The warning embeds the entered key, so the label text follows newKey while the key stays
        // a duplicate.
        val component = IGLang.configWrapper.keyExists(newKey)
        // The tooltip comes from the component's own style, so the hover event set on the lang
        // entry appears on the label.
        Text(
            text = component.toAnnotatedString(),
            modifier = component.style.hoverEvent.let {
                // No hover event, or a kind not matched below, leaves the label without a tooltip.
                // A text hover is shown through its plain string.
                if (it == null) Modifier
                else when (it) {
                    is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(it.value.string))
                    is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemContent(it) }
                    is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityContent(it) }
                    is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipContent(it) }
                    else -> Modifier
                }
            }
        )
    } else {
        val component = IGLang.configWrapper.mapKey
        Text(
            text = component.toAnnotatedString(),
            modifier = component.style.hoverEvent.let {
                // Same hover-to-tooltip mapping as the duplicate branch. Change both together when
                // adding hover kinds.
                if (it == null) Modifier
                else when (it) {
                    is HoverEvent.ShowText -> Modifier.plainTooltip(InlineStyleText(it.value.string))
                    is HoverEvent.ShowItem -> Modifier.plainTooltip { showItemContent(it) }
                    is HoverEvent.ShowEntity -> Modifier.plainTooltip { showEntityContent(it) }
                    is HoverEvent.EntityTooltipInfo -> Modifier.plainTooltip { entityTooltipContent(it) }
                    else -> Modifier
                }
            }
        )
    }
}
