// Stand-in for the author's nebula library (moe.nortemex.nebula.config), written from how this project
// calls it: the serdes of the built-in config item kinds.
package moe.nortemex.nebula.config

import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializeObject
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import moe.nortemex.nebula.serialization.codec.Codec
import kotlin.time.Duration

/** Serdes for the value kinds of config items. Data of the wrong type fails with a [DeserializationException]. */
object ConfigSerdes {
	/** A serde that writes with [write] and reads with [read], where null from [read] means "not a [expected]". */
	fun <T : Any> of(expected: String, write: (T) -> SerializeElement, read: (SerializeElement) -> T?): ConfigSerde<T> = object : Codec<T> {
		override fun serialization(target: T): SerializeElement = write(target)

		override fun deserialization(data: SerializeElement): Result<T> =
			read(data)?.let { Result.success(it) } ?: Result.failure(DeserializationException("Expected $expected, got $data"))
	}

	private fun primitive(data: SerializeElement) = data as? SerializePrimitive

	/** The text of a string primitive, or null for any other data. */
	private fun string(data: SerializeElement) = primitive(data)?.takeIf { it.isString }?.asString

	val BOOLEAN: ConfigSerde<Boolean> = of("a boolean", { SerializePrimitive(it) }) { primitive(it)?.asBoolean }
	val INT: ConfigSerde<Int> = of("an int", { SerializePrimitive(it) }) { primitive(it)?.asInt }
	val LONG: ConfigSerde<Long> = of("a long", { SerializePrimitive(it) }) { primitive(it)?.asLong }
	val FLOAT: ConfigSerde<Float> = of("a number", { SerializePrimitive(it) }) { primitive(it)?.asFloat }
	val DOUBLE: ConfigSerde<Double> = of("a number", { SerializePrimitive(it) }) { primitive(it)?.asDouble }
	val STRING: ConfigSerde<String> = of("a string", { SerializePrimitive(it) }) { string(it) }

	/** Stored as text such as `1.5s`. */
	val DURATION: ConfigSerde<Duration> = of("a duration", { SerializePrimitive(it.toString()) }) { string(it)?.let { s -> Duration.parseOrNull(s) } }

	/** Stored as [Color.hexStr]. */
	val COLOR: ConfigSerde<Color> = of("a colour", { SerializePrimitive(it.hexStr) }) {
		string(it)?.let { s -> runCatching { Color.parse(s) }.getOrNull() }
	}

	/** Stored by constant name. */
	fun <E : Enum<E>> enum(type: Class<E>): ConfigSerde<E> =
		of("a constant of ${type.simpleName}", { SerializePrimitive(it.name) }) { data -> string(data)?.let { s -> type.enumConstants.firstOrNull { it.name == s } } }

	/** An array of elements; the list fails as a whole when one element fails. */
	fun <T : Any> list(element: ConfigSerde<T>): ConfigSerde<List<T>> =
		of("a list", { SerializeArray.build { it.forEach { e -> add(element.serialization(e)) } } }) { data ->
			(data as? SerializeArray)?.map { element.deserialization(it).getOrElse { return@of null } }
		}

	/** An object whose keys are the string forms of the serialized keys. */
	fun <K : Any, V : Any> map(key: ConfigSerde<K>, value: ConfigSerde<V>): ConfigSerde<Map<K, V>> =
		of("a map", { SerializeObject.build { it.forEach { (k, v) -> set(key.serialization(k).asString, value.serialization(v)) } } }) { data ->
			(data as? SerializeObject)?.associate { (k, v) ->
				(key.deserialization(SerializePrimitive(k)).getOrElse { return@of null }) to (value.deserialization(v).getOrElse { return@of null })
			}
		}
}
