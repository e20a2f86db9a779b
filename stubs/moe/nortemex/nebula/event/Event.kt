// Stand-in for the author's nebula library (moe.nortemex.nebula.event), written from how this project
// calls it.
package moe.nortemex.nebula.event

/**
 * Listeners of type T. [invoker] calls them all: it is [empty] while there are none, else what the
 * invoker factory made from the listeners in registration order.
 */
class Event<T>(
	private var listeners: Array<T>,
	private val empty: T,
	private val invokerFactory: (Array<T>) -> T,
) {
	var invoker: T = empty
		private set

	fun register(listener: T) {
		// The copy keeps the array's element class, which the invoker lambdas rely on.
		listeners += listener
		invoker = invokerFactory(listeners)
	}
}

object EventFactory {
	/** The listener array is made with T's real class, so the factory gets e.g. a `Function1[]`. */
	inline fun <reified T> create(empty: T, noinline invokerFactory: (Array<T>) -> T): Event<T> =
		Event(emptyArray(), empty, invokerFactory)
}
