/*
 * Loops over pointer events, emitting a MouseClickEvent at the first pointer's position for each
 * press that arrives with the primary button down.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isPrimaryPressed
import moe.nortemex.ibukigourd.mod.waht.ecs.World
import moe.nortemex.ibukigourd.mod.waht.ecs.emit

/** 监听指针事件，主键按下时以首个触点位置发射点击事件。 */
internal suspend fun AwaitPointerEventScope.awaitMouseClicks(world: MutableState<World>) {
    // Only cancellation of the surrounding coroutine ends this loop.
    while (true) {
        val event = awaitPointerEvent()
        when (event.type) {
            PointerEventType.Press -> {
                // Presses without the primary button are ignored, and events of any other type
                // fall through the when.
                if (event.buttons.isPrimaryPressed) {
                    val position = event.changes.first().position
                    // The World is read from the state on every click, so a replaced World
                    // receives later clicks.
                    world.value.emit(MouseClickEvent(position))
                }
            }
        }
    }
}
