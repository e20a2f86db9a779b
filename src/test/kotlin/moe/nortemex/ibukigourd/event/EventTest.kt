/*
 * Tests event dispatch in two ways. A cancellable mouse event stops at the listener that cancels
 * it, and a plain EventFactory event calls all its listeners in registration order.
 */
package moe.nortemex.ibukigourd.event

import moe.nortemex.ibukigourd.event.events.client.input.MouseEvent
import moe.nortemex.ibukigourd.input.KeyEnvironment
import moe.nortemex.ibukigourd.input.MouseButton
import moe.nortemex.nebula.event.EventFactory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class EventTest {

	@Test
	fun `a cancelling mouse listener stops the listeners after it`() {
		// Made the way MouseEvent makes each of its events, so the shared MouseEvent.Pressed keeps no test listeners.
		val pressed = CancellableContext.createEvent<MouseEvent.MouseKeyContext>()
		val ran = mutableListOf<String>()
		pressed.register { ran += "first" }
		// cancel returns true when it changes the context's state, so a second call on the same
		// context returns false.
		pressed.register { ran += "cancel"; assertTrue(it.cancel()); assertFalse(it.cancel(), "only the first cancel counts") }
		pressed.register { ran += "after" }

		// The mask 0b101 sets the first and third modifier bits, which the assertions below read
		// as Shift and Alt, with Ctrl clear.
		val context = MouseEvent.MouseKeyContext(MouseButton.LEFT, 0b101, true, env = KeyEnvironment.InGame)
		pressed.invoker(context)

		// after never runs, because the listener before it cancelled.
		assertEquals(listOf("first", "cancel"), ran)
		assertTrue(context.isCancelled())
		assertTrue(context.isShiftPressed && context.isAltPressed && !context.isCtrlPressed)
		assertEquals("Left Button", context.name)
	}

	@Test
	fun `an EventFactory event runs every listener in registration order`() {
		// The factory's lambda builds an invoker that hands the value to each listener in turn.
		val event = EventFactory.create<(Int) -> Unit>({ }) { listeners -> { v -> listeners.forEach { it(v) } } }
		// The invoker is called once with no listeners registered; listeners added afterwards are
		// still reached by the next call.
		event.invoker(0)
		val seen = mutableListOf<String>()
		event.register { seen += "a$it" }
		event.register { seen += "b$it" }
		event.register { seen += "c$it" }
		event.invoker(1)
		assertEquals(listOf("a1", "b1", "c1"), seen)
	}
}
