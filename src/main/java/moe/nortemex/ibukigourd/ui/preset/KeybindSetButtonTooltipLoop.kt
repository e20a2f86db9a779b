package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.text.appendNewLine
import net.minecraft.network.chat.MutableComponent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Runs until the scope is cancelled, refreshing the tooltip every 16 ms.
 */
private suspend fun CoroutineScope.keybindSetButtonTooltipLoop(
	keybind: Keybind,
	inputting: MutableState<Boolean>,
	displayKeys: MutableState<List<KeyCode>>,
	keyTooltip: MutableState<MutableComponent>
) {
	while (isActive) {
		// While inputting, the held keys are joined as "A + B", with the release hint on a new
		// line; an empty list shows just the hint.
		keyTooltip.value = if (inputting.value) displayKeys.value.let {
			if (it.isEmpty()) IGLang.input.releaseToSaveSetting
			else
				Literal(it.joinToString(" + ") { k -> k.keyName })
					.also { text ->
						text.appendNewLine().append(
							IGLang.input.releaseToSaveSetting
						)
					}
		}
		else getHoverText(keybind)
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}
