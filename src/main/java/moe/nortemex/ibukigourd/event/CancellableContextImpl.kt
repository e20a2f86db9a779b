/*
 * Backs cancellation with one atomic flag that never resets.
 */
package moe.nortemex.ibukigourd.event

import java.util.concurrent.atomic.AtomicBoolean

open class CancellableContextImpl : CancellableContext {

	private val cancelled = AtomicBoolean(false)

	final override fun cancel(): Boolean {
		// True only for the call that sets the flag; any later call gets false.
		return cancelled.compareAndSet(false, true)
	}

	final override fun isCancelled(): Boolean {
		return cancelled.get()
	}

}
