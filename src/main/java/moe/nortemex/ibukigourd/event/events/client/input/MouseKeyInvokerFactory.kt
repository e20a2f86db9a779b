package moe.nortemex.ibukigourd.event.events.client.input

/**
 * Combines mouse key listeners into one callback that stops once the context is cancelled.
 */
object MouseKeyInvokerFactory : Function1<Array<ContextCallback<MouseEvent.MouseKeyContext>>, ContextCallback<MouseEvent.MouseKeyContext>>
{
	
	override fun invoke(listener: Array<ContextCallback<MouseEvent.MouseKeyContext>>): ContextCallback<MouseEvent.MouseKeyContext>
	{
		return { context: MouseEvent.MouseKeyContext ->
			listener.forEach {
				// The flag is read before each listener, so one that cancels prevents every later
				// listener from running; an empty array does nothing.
				if (!context.isCancelled)
					it(context)
			}
		}
	}
	
}
