package moe.nortemex.ibukigourd.util

import kotlin.collections.ArrayDeque

class FixedSizeQueue<T>(private val capacity: Int) : Iterable<T> {
	private val queue = ArrayDeque<T>(capacity)

	/**
	 * The oldest element is evicted first, so the size never exceeds capacity.
	 */
	fun add(element: T) {
		if (queue.size >= capacity) {
			queue.removeFirst()
		}
		queue.addLast(element)
	}

	override fun iterator(): Iterator<T> {
		return queue.iterator()
	}

	// The elements' type is erased here, so the array holds them as Any?.
	fun asArray(): Array<Any?> = queue.toArray()

}
