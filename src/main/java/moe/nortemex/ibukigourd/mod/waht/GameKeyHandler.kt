/*
 * Maps key-down presses of P, R and C to events emitted on the World held in the state, and
 * returns true only when one of those keys was handled.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import moe.nortemex.ibukigourd.mod.waht.ecs.Channel
import moe.nortemex.ibukigourd.mod.waht.ecs.World
import moe.nortemex.ibukigourd.mod.waht.ecs.emit

/** 按键按下时分发：P 暂停，R 重开，C 清空；返回是否已处理。 */
fun handleGameKey(event: KeyEvent, world: MutableState<World>): Boolean = when {
    // Key-up events return false here, so each press acts once rather than on both down and up.
    event.type != KeyEventType.KeyDown -> false
    event.key == Key.P -> {
        // Pause and clear both emit Unit and differ only by channel name, while restart emits the
        // GameRestartTag object with no channel argument.
        world.value.emit(Unit, Channel("pause")); true
    }
    event.key == Key.R -> {
        world.value.emit(GameRestartTag); true
    }
    event.key == Key.C -> {
        world.value.emit(Unit, Channel("clear")); true
    }
    else -> false
}
