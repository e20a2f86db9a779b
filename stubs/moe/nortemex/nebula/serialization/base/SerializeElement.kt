// Stand-in for the author's nebula library (moe.nortemex.nebula.serialization.base), written from how
// this project calls it: a JSON-like value tree.
package moe.nortemex.nebula.serialization.base

import java.util.stream.Stream

/**
 * A node of the serialized value tree: [SerializeNull], [SerializeObject], [SerializeArray] or
 * [SerializePrimitive]. The `as…` readers give null when the node has no such form.
 */
sealed class SerializeElement {
	open val asString: String? get() = null
	open val asInt: Int? get() = null
	open val asByte: Byte? get() = null
	open val asLong: Long? get() = null

	val isNull: Boolean get() = this === SerializeNull
}

/** The null value. */
object SerializeNull : SerializeElement() {
	override fun toString(): String = "null"
}

/**
 * A string, boolean or number. The stored type is kept exactly, so a primitive made from a Byte
 * answers [isByte] and not [isInt].
 */
class SerializePrimitive private constructor(internal val value: Any) : SerializeElement() {
	constructor(value: String) : this(value as Any)
	constructor(value: Boolean) : this(value as Any)
	constructor(value: Number) : this(value as Any)

	val isString: Boolean get() = value is String
	val isBoolean: Boolean get() = value is Boolean
	val isNumber: Boolean get() = value is Number
	val isByte: Boolean get() = value is Byte
	val isShort: Boolean get() = value is Short
	val isInt: Boolean get() = value is Int
	val isLong: Boolean get() = value is Long
	val isFloat: Boolean get() = value is Float
	val isDouble: Boolean get() = value is Double

	// Whole numbers read as any width they fit in; floating numbers do not read as whole ones.
	private val whole: Long? get() = if (value is Byte || value is Short || value is Int || value is Long) (value as Number).toLong() else null

	/** Every primitive has a string form: strings as they are, numbers and booleans as text. */
	override val asString: String get() = value.toString()
	val asBoolean: Boolean? get() = value as? Boolean
	val asNumber: Number? get() = value as? Number
	override val asByte: Byte? get() = whole?.takeIf { it in Byte.MIN_VALUE..Byte.MAX_VALUE }?.toByte()
	val asShort: Short? get() = whole?.takeIf { it in Short.MIN_VALUE..Short.MAX_VALUE }?.toShort()
	override val asInt: Int? get() = whole?.takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
	override val asLong: Long? get() = whole
	val asFloat: Float? get() = asNumber?.toFloat()
	val asDouble: Double? get() = asNumber?.toDouble()

	override fun equals(other: Any?): Boolean = other is SerializePrimitive && other.value == value
	override fun hashCode(): Int = value.hashCode()
	override fun toString(): String = if (value is String) "\"$value\"" else value.toString()
}

/** An ordered list of elements. */
class SerializeArray(vararg elements: SerializeElement) : SerializeElement(), Iterable<SerializeElement> {
	private val list = elements.toMutableList()

	val size: Int get() = list.size

	fun add(element: SerializeElement) {
		list += element
	}

	fun addAll(elements: Iterable<SerializeElement>) {
		list += elements
	}

	fun isEmpty(): Boolean = list.isEmpty()

	fun stream(): Stream<SerializeElement> = list.stream()

	override fun iterator(): Iterator<SerializeElement> = list.iterator()

	override fun equals(other: Any?): Boolean = other is SerializeArray && other.list == list
	override fun hashCode(): Int = list.hashCode()
	override fun toString(): String = list.joinToString(", ", "[", "]")

	companion object {
		fun build(block: SerializeArray.() -> Unit): SerializeArray = SerializeArray().apply(block)
	}
}

/**
 * String keys to elements, in insertion order; setting a present key replaces its value in place.
 * Not a [Map], so that [entrySet] can be called as a method.
 */
class SerializeObject : SerializeElement(), Iterable<Map.Entry<String, SerializeElement>> {
	private val map = LinkedHashMap<String, SerializeElement>()

	/** A null key (an element without a string form) is refused. */
	operator fun set(key: String?, value: SerializeElement) {
		map[requireNotNull(key) { "Null key for value $value" }] = value
	}

	operator fun get(key: String): SerializeElement? = map[key]

	fun remove(key: String): SerializeElement? = map.remove(key)

	fun isEmpty(): Boolean = map.isEmpty()

	fun entrySet(): Set<Map.Entry<String, SerializeElement>> = map.entries

	override fun iterator(): Iterator<Map.Entry<String, SerializeElement>> = map.entries.iterator()

	/** A copy whose nested objects and arrays are copies too, so changing it leaves this one alone. */
	fun deepCopy(): SerializeObject = build { this@SerializeObject.map.forEach { (k, v) -> set(k, copyOf(v)) } }

	override fun equals(other: Any?): Boolean = other is SerializeObject && other.map == map
	override fun hashCode(): Int = map.hashCode()
	override fun toString(): String = map.entries.joinToString(", ", "{", "}") { "\"${it.key}\": ${it.value}" }

	companion object {
		fun build(block: SerializeObject.() -> Unit): SerializeObject = SerializeObject().apply(block)

		private fun copyOf(e: SerializeElement): SerializeElement = when (e) {
			is SerializeObject -> e.deepCopy()
			is SerializeArray -> SerializeArray.build { e.forEach { add(copyOf(it)) } }
			else -> e
		}
	}
}
