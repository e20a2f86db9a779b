package moe.nortemex.ibukigourd.event.events.client.input

import moe.nortemex.ibukigourd.event.CancellableContext

/**
 * Listener that does nothing with the context.
 */
object EmptyCancellableListener : Function1<CancellableContext, Unit>
{
	/**
	 * This is a deliberate no-op that neither reads nor cancels the context.
	 */
	override fun invoke(context: CancellableContext)
	{

	}
}
