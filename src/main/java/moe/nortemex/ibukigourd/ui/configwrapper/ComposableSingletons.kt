package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import moe.nortemex.ibukigourd.text.translateText
import moe.nortemex.ibukigourd.ui.preset.Text

/**
 * Holds a shared composable lambda so it is created once, not on every use.
 */
object ComposableSingletons {

    object EnumConfigWrapperKt {

        /**
         * Enum values render through their translated text on a single line, truncated with an
         * ellipsis when too long.
         */
        val enumContent: (@Composable (value: Enum<*>) -> Unit) = { value ->
            val component = value.translateText
            Text(component, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }


}
