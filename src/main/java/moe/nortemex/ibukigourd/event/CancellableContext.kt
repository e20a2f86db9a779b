/*
 * Builds events whose invoker hands one cancellable context to each listener in turn.
 */
package moe.nortemex.ibukigourd.event

import moe.nortemex.nebula.event.Event
import moe.nortemex.nebula.event.EventFactory

interface CancellableContext {
	fun cancel(): Boolean
	fun isCancelled(): Boolean

	companion object {
		// Listeners that come after a cancellation are skipped
		@Suppress("LocalVariableName")
		inline fun <reified T : CancellableContext> createEvent(): Event<(T) -> Unit> {
			val CANCEL_ON_THIS = EventFactory.create<((T) -> Unit)>({ }) { listener ->
				{ context ->
					listener.forEach { if (!context.isCancelled()) it(context) }
				}
			}
			return CANCEL_ON_THIS
		}
	}
}
