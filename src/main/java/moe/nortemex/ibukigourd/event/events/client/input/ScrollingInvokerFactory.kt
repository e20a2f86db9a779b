package moe.nortemex.ibukigourd.event.events.client.input

/**
 * Combines scrolling listeners into one callback that stops once the context is cancelled.
 */
object ScrollingInvokerFactory : Function1<Array<ContextCallback<MouseEvent.ScrollingContext>>, ContextCallback<MouseEvent.ScrollingContext>>
{

	override fun invoke(listener: Array<ContextCallback<MouseEvent.ScrollingContext>>): ContextCallback<MouseEvent.ScrollingContext>
	{
		return { context: MouseEvent.ScrollingContext ->
			listener.forEach {
				// Cancellation is checked per listener, so the listeners after a cancelling one
				// are skipped, while the earlier ones have already run.
				if (!context.isCancelled)
					it(context)
			}
		}
	}

}
