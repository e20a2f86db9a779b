package moe.nortemex.ibukigourd.event.events.client.input

import moe.nortemex.ibukigourd.event.CancellableContext

/** A listener of a cancellable input event: the type of the listeners of [MouseEvent]. */
typealias ContextCallback<T> = (T) -> Unit

/** Property form of [CancellableContext.isCancelled], as the invoker factories read it. */
val CancellableContext.isCancelled: Boolean get() = isCancelled()
