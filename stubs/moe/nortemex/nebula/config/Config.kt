// Stand-in for the author's nebula library (moe.nortemex.nebula.config), written from how this project
// calls it: the nodes and items of a config tree.
package moe.nortemex.nebula.config

import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.codec.Codec
import kotlin.reflect.KProperty

/** Turns the values of a config item into serialized data and back. */
typealias ConfigSerde<T> = Codec<T>

/** A named node of a config tree; its group sets [parent] when the node is added. */
abstract class ConfigNode(val name: String) {
	var parent: ConfigNode? = null
		internal set

	/** Called once on the whole tree when its manager first loads, after every parent is set. */
	open fun init() {}

	abstract fun serialization(): SerializeElement

	/** Reads this node's value from [data]; throws [DeserializationException] on data of the wrong shape. */
	abstract fun deserialization(data: SerializeElement)
}

/**
 * A config entry holding a value of T. Reading [value] gives [configValue]; writing it goes
 * through [setValue], which stores and notifies only on a real change.
 */
abstract class Config<T>(name: String, val defaultValue: T) : ConfigNode(name) {
	/** The stored value. Subclasses may replace the storage; it is not read during construction. */
	open var configValue: T = defaultValue

	var value: T
		get() = configValue
		// Renamed on the JVM, where this setter would clash with setValue(T).
		@JvmName("assignValue") set(value) = setValue(value)

	/** Listeners called with the new value after each change. */
	val observers: MutableList<(T) -> Unit> = mutableListOf()

	open val isDefault: Boolean get() = value == defaultValue

	/** Equality of two values, used to skip settings that change nothing. */
	protected fun T.valueEquals(other: T): Boolean = this == other

	open fun setValue(value: T) {
		if (value.valueEquals(configValue)) return
		configValue = value
		notifyChange()
	}

	open fun resetDefault() {
		value = defaultValue
	}

	fun observe(listener: (T) -> Unit) {
		observers += listener
	}

	/** Tells the observers, then the manager of the tree (which saves the change). */
	fun notifyChange() {
		observers.toList().forEach { it(value) }
		generateSequence(parent) { it.parent }.filterIsInstance<ConfigManager>().lastOrNull()?.changed()
	}

	// Lets a Kotlin property be backed by the item: `var enabled by item`.
	operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

	operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		this.value = value
	}
}

/** A config entry whose value is written and read by [serde]. */
open class ConfigItem<T>(name: String, defaultValue: T, private val serde: ConfigSerde<T>) : Config<T>(name, defaultValue) {
	override fun serialization(): SerializeElement = serde.serialization(value)

	override fun deserialization(data: SerializeElement) {
		value = serde.deserialization(data).getOrElse { throw it as? DeserializationException ?: DeserializationException(it.message, it) }
	}
}
