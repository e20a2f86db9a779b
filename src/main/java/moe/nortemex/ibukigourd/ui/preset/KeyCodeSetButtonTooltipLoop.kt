package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import moe.nortemex.ibukigourd.input.InputHandler
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.text.Texts
import net.minecraft.network.chat.MutableComponent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Polls every 16 ms until the scope is cancelled, so the tooltip follows Shift and input state
 * without any event hook; cancelling the scope is the only way out.
 */
private suspend fun CoroutineScope.keyCodeSetButtonTooltipLoop(
	value: KeyCode,
	inputting: MutableState<Boolean>,
	keyTooltip: MutableState<MutableComponent>
) {
	while (isActive) {
		// Inputting takes precedence; otherwise holding left Shift shows the raw translation key
		// instead of the display name.
		keyTooltip.value = if (inputting.value)
			IGLang.input.releaseToSaveSetting
		else if (InputHandler.wasKeyPressed(Keyboard.LEFT_SHIFT))
			Texts.literal(value.translationKey)
		else value.keyNameText
		delay(16.toDuration(DurationUnit.MILLISECONDS))
	}
}
