/*
 * Builds clamped config items for JOML 2D and 3D float, int and double vectors. Each public
 * factory hands configVector the component getters, a constructor and a primitive reader. From
 * these, configVector derives a serde that stores the vector as an array of its components. It
 * also derives a clamp that bounds each component by the matching min and max components.
 * ConfigVector applies that clamp on every setValue and checks the default against it at
 * construction.
 */
package moe.nortemex.ibukigourd.config.item

import moe.nortemex.ibukigourd.util.math.Vector2dConstructor
import moe.nortemex.ibukigourd.util.math.Vector2iFromNumbers
import moe.nortemex.ibukigourd.util.math.Vector2icXReference
import moe.nortemex.ibukigourd.util.math.Vector2icYReference
import moe.nortemex.ibukigourd.util.math.Vector3dConstructor
import moe.nortemex.ibukigourd.util.math.Vector3dcXGetter
import moe.nortemex.ibukigourd.util.math.Vector3dcYGetter
import moe.nortemex.ibukigourd.util.math.Vector3dcZGetter
import moe.nortemex.ibukigourd.util.math.Vector3fConstructorRef
import moe.nortemex.ibukigourd.util.math.Vector3fcXRef
import moe.nortemex.ibukigourd.util.math.Vector3fcYRef
import moe.nortemex.ibukigourd.util.math.Vector3fcZRef
import moe.nortemex.ibukigourd.util.math.Vector3iConstructor
import moe.nortemex.ibukigourd.util.math.Vector3icXGetter
import moe.nortemex.ibukigourd.util.math.Vector3icYGetter
import moe.nortemex.ibukigourd.util.math.Vector3icZGetter
import moe.nortemex.ibukigourd.util.math.vector2dcX
import moe.nortemex.ibukigourd.util.math.vector2dcY
import moe.nortemex.ibukigourd.util.math.vector2fFactory
import moe.nortemex.ibukigourd.util.math.vector2fcX
import moe.nortemex.ibukigourd.util.math.vector2fcY
import moe.nortemex.nebula.common.util.expectedType
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigSerde
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializeElement
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import org.joml.Vector2dc
import org.joml.Vector2fc
import org.joml.Vector2ic
import org.joml.Vector3dc
import org.joml.Vector3fc
import org.joml.Vector3ic

/**
 * The base setter only ever receives clamped values, so no out-of-range vector is stored through
 * setValue.
 */
private class ConfigVector<T>(
	name: String,
	defaultValue: T,
	private val clamp: (T) -> T,
	serde: ConfigSerde<T>
) : ConfigItem<T>(name, defaultValue, serde) {
	init {
		// Construction throws IllegalArgumentException when clamping would change the default,
		// compared with valueEquals. For example, default x = 5 with max x = 3 clamps to 3 and
		// fails.
		require(clamp(defaultValue).valueEquals(defaultValue)) { "Default value out of clamp range, please adjust the default value or clamp bounds" }
	}

	override fun setValue(value: T) {
		super.setValue(clamp(value))
	}

}

/**
 * A vector item built from its type's component getters and constructor: values are clamped
 * component-wise into [min]..[max] and stored as an array of the components.
 */
private fun <V : Any, N> configVector(
	name: String,
	defaultValue: V,
	min: V,
	max: V,
	getters: List<(V) -> N>,
	make: (List<N>) -> V,
	read: (SerializePrimitive) -> N?,
): ConfigItem<V> where N : Number, N : Comparable<N> {
	// Components are written in getter order, so the array order matches the constructor's
	// destructuring on read.
	val serde = object : ConfigSerde<V> {
		override fun serialization(target: V): SerializeElement =
			SerializeArray.build { getters.forEach { add(SerializePrimitive(it(target))) } }

		override fun deserialization(data: SerializeElement): Result<V> = DeserializationException.runCatching {
			// A non-array, or an array whose size differs from the component count, throws the
			// error built by expectedType. An example is a two-element array for a 3D vector.
			val array = (data as? SerializeArray)?.takeIf { it.size == getters.size }
				?: throw data::class.expectedType(SerializeArray::class)
			// Each element must be a primitive for which read gives a non-null number. Otherwise
			// the whole vector fails with an expected Number error.
			make(array.map { (it as? SerializePrimitive)?.let(read) ?: throw it::class.expectedType(Number::class) })
		}
	}
	// The clamp rebuilds the vector from each component coerced into its min and max components.
	// For example, (5, -2) with min (0, 0) and max (3, 3) becomes (3, 0). coerceIn throws if a min
	// component is greater than the max one.
	return ConfigVector(name, defaultValue, { v -> make(getters.map { it(v).coerceIn(it(min), it(max)) }) }, serde)
}

fun ConfigVector2f(name: String, defaultValue: Vector2fc, min: Vector2fc, max: Vector2fc): ConfigItem<Vector2fc> =
	configVector(name, defaultValue, min, max, listOf(vector2fcX, vector2fcY), { (x, y) -> vector2fFactory(x, y) }, SerializePrimitive::asFloat)

/**
 * Vector2iFromNumbers() is called to get a constructor function, which is then applied to the two
 * destructured components.
 */
fun ConfigVector2i(name: String, defaultValue: Vector2ic, min: Vector2ic, max: Vector2ic): ConfigItem<Vector2ic> =
	configVector(name, defaultValue, min, max, listOf(Vector2icXReference(), Vector2icYReference()), { (x, y) -> Vector2iFromNumbers()(x, y) }, SerializePrimitive::asInt)

fun ConfigVector2d(name: String, defaultValue: Vector2dc, min: Vector2dc, max: Vector2dc): ConfigItem<Vector2dc> =
	configVector(name, defaultValue, min, max, listOf(vector2dcX, vector2dcY), { (x, y) -> Vector2dConstructor(x, y) }, SerializePrimitive::asDouble)

fun ConfigVector3f(name: String, defaultValue: Vector3fc, min: Vector3fc, max: Vector3fc): ConfigItem<Vector3fc> =
	configVector(name, defaultValue, min, max, listOf(Vector3fcXRef, Vector3fcYRef, Vector3fcZRef), { (x, y, z) -> Vector3fConstructorRef(x, y, z) }, SerializePrimitive::asFloat)

fun ConfigVector3i(name: String, defaultValue: Vector3ic, min: Vector3ic, max: Vector3ic): ConfigItem<Vector3ic> =
	configVector(name, defaultValue, min, max, listOf(Vector3icXGetter, Vector3icYGetter, Vector3icZGetter), { (x, y, z) -> Vector3iConstructor(x, y, z) }, SerializePrimitive::asInt)

/**
 * Uses the same three-element array layout as the other 3D variants, with components read by
 * asDouble.
 */
fun ConfigVector3d(name: String, defaultValue: Vector3dc, min: Vector3dc, max: Vector3dc): ConfigItem<Vector3dc> =
	configVector(name, defaultValue, min, max, listOf(Vector3dcXGetter, Vector3dcYGetter, Vector3dcZGetter), { (x, y, z) -> Vector3dConstructor(x, y, z) }, SerializePrimitive::asDouble)
