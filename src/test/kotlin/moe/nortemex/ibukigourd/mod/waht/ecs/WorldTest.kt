/*
 * Tests the ECS world's fixed-step timing and its event bus, which delivers events by type and
 * channel.
 */
package moe.nortemex.ibukigourd.mod.waht.ecs

import kotlin.test.Test
import kotlin.test.assertEquals

class WorldTest {
	@Test
	fun fixedStepAccumulatesUpdateTime() {
		var fixed = 0
		var frames = 0
		val world = world {
			fixedStep(0.25f)
			system {
				onFixedUpdate { _, _ -> fixed++ }
				onUpdate { _, _ -> frames++ }
			}
		}
		// Two updates of 0.125 reach 0.25 for the first fixed step, and 0.5 then adds two more.
		// That makes 3 fixed updates, while onUpdate runs once per call, also 3.
		world.update(0.125f)
		assertEquals(0, fixed)
		world.update(0.125f)
		assertEquals(1, fixed)
		world.update(0.5f)
		assertEquals(3, fixed)
		assertEquals(3, frames)
	}

	@Test
	fun eventsGoToTheirTypeAndChannelUntilCancelled() {
		val world = world { }
		val got = mutableListOf<Any>()
		world.onEvent<Unit>(Channel("pause")) { got += "pause" }
		val text = world.onEvent<String> { got += it }
		// Unit is emitted twice, and only the emit on the pause channel reaches a listener.
		world.emit(Unit) // default channel: no listener
		world.emit(Unit, Channel("pause"))
		world.emit("a")
		// Calling cancel on the handle that onEvent returned removes that listener, so b is never
		// heard.
		text.cancel()
		world.emit("b")
		assertEquals(listOf<Any>("pause", "a"), got)
	}
}
