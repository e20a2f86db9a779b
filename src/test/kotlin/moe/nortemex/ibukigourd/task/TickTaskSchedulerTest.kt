/*
 * Tests a tick scheduler that runs each task once, at the start of a chosen later tick, and passes
 * the task the scheduler and that tick's argument. It also tests the client scheduler, which ticks
 * along with the game.
 */
package moe.nortemex.ibukigourd.task

import moe.nortemex.ibukigourd.ui.UiTestClient
import kotlin.test.Test
import kotlin.test.assertEquals

class TickTaskSchedulerTest {

	@Test
	fun `a task runs at the start of the n-th tick from now, once`() {
		val scheduler = TickTaskScheduler<String>()
		val ran = mutableListOf<String>()
		// The delay counts from the next tick, so a delay of 1 runs on t1 and a delay of 2 on t2.
		scheduler.scheduleStartTick(2) { s, tick ->
			ran += "two@$tick"
			// scheduled from inside a task: waits for a later tick
			s.scheduleStartTick(0) { _, t -> ran += "again@$t" }
		}
		scheduler.scheduleStartTick(1) { _, tick -> ran += "one@$tick" }

		(1..4).forEach { scheduler.tick("t$it") }

		// The task scheduled with a delay of 0 during t2 runs on t3, and nothing runs on t4.
		assertEquals(listOf("one@t1", "two@t2", "again@t3"), ran)
	}

	@Test
	fun `the client scheduler runs on the game's ticks`() {
		val mc = UiTestClient.mc
		var ran = 0
		// With a delay of 2, the task runs on the second mc.tick() and receives the client itself.
		TickTaskScheduler.client.scheduleStartTick(2) { _, client -> if (client === mc) ran++ }
		mc.tick()
		assertEquals(0, ran)
		mc.tick()
		assertEquals(1, ran)
	}
}
