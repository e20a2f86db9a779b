/*
 * Builds a pointer-input handler that runs the click-listening loop against the given World state.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import moe.nortemex.ibukigourd.mod.waht.ecs.World

/** 在指针事件作用域中持续监听鼠标点击。 */
fun mouseInputHandler(world: MutableState<World>) = PointerInputEventHandler {
    awaitPointerEventScope { awaitMouseClicks(world) }
}
