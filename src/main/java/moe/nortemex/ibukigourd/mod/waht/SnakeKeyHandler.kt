/*
 * Turns key presses into world events: P emits Unit on the "pause" channel, R emits the restart
 * tag, and the arrow keys emit Direction values.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import moe.nortemex.ibukigourd.mod.waht.ecs.Channel
import moe.nortemex.ibukigourd.mod.waht.ecs.World
import moe.nortemex.ibukigourd.mod.waht.ecs.emit

class SnakeKeyHandler(
	private val world: World
) : (KeyEvent) -> Boolean {
	
	override fun invoke(event: KeyEvent): Boolean {
		// Key-up and other event types return false, so a press acts once rather than on both
		// press and release.
		if (event.type != KeyEventType.KeyDown) return false
		// Returning true marks the key as handled, and unmapped keys return false so other
		// handlers can still see them.
		return when (event.key) {
			Key.P -> {
				world.emit(Unit, Channel("pause"))
				true
			}
			Key.R -> {
				world.emit(GameRestartTag)
				true
			}
			// Turns go out as Direction events; the game ignores the ones not allowed this step.
			Key.DirectionUp -> { world.emit(Direction.UP); true }
			Key.DirectionDown -> { world.emit(Direction.DOWN); true }
			Key.DirectionLeft -> { world.emit(Direction.LEFT); true }
			Key.DirectionRight -> { world.emit(Direction.RIGHT); true }
			else -> false
		}
	}
}
