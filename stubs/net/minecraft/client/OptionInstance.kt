// Stand-in for Minecraft's net.minecraft.client.OptionInstance: only the members this project calls.
package net.minecraft.client

/** One option's current value. */
class OptionInstance<T>(private val value: T) {
	/**
	 * Fixed; never changes here.
	 */
	fun get(): T = value
}
