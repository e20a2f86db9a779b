/*
 * Provides function values and callable objects that build JOML vectors from components or read
 * one component back, so constructors and getters can be passed as values. The Vector2f and
 * Vector2i builders accept any Number and convert it, while the 3D builders take exact Float,
 * Double or Int arguments. Some objects, such as Vector3fConstructorRef and
 * Vector3fConstructorRef2, behave identically.
 */
package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2d
import org.joml.Vector2dc
import org.joml.Vector2f
import org.joml.Vector2fc
import org.joml.Vector2i
import org.joml.Vector2ic
import org.joml.Vector3d
import org.joml.Vector3dc
import org.joml.Vector3f
import org.joml.Vector3fc
import org.joml.Vector3i
import org.joml.Vector3ic

internal typealias Vector2fFactory = (Number, Number) -> Vector2f

/** 由任意数值类型创建二维向量 */
@Suppress("NOTHING_TO_INLINE", "FunctionName")
inline fun Vector2f(x: Number, y: Number): Vector2f = Vector2f(x.toFloat(), y.toFloat())

/**
 * The declared type selects the Number overload above, so (1, 2.5) gives Vector2f(1.0, 2.5).
 */
internal val vector2fFactory: Vector2fFactory = ::Vector2f

/** 获取二维向量的 x 坐标 */
internal val vector2fcX: (Vector2fc) -> Float = Vector2fc::x

/** 获取二维向量的 y 坐标 */
internal val vector2fcY: (Vector2fc) -> Float = Vector2fc::y

/**
 * 以 x、y 值构造 [Vector2d]
 */
internal object Vector2dConstructor : (Double, Double) -> Vector2d {
    override fun invoke(x: Double, y: Double): Vector2d = Vector2d(x, y)
}

/**
 * Calling the object returns a new converter rather than a vector. Each Number is truncated by
 * toInt, so (2.9, -1.7) gives Vector2i(2, -1).
 */
internal object Vector2iFromNumbers {

	operator fun invoke(): (Number, Number) -> Vector2i {
		return { x, y -> Vector2i(x.toInt(), y.toInt()) }
	}

}

/**
 * Invoking it with no arguments returns the y getter; the object does not read a vector itself.
 */
internal object Vector2icYReference {

	operator fun invoke(): (Vector2ic) -> Int {
		return Vector2ic::y
	}

}

/**
 * Delegation makes the object itself the function, so Vector3fConstructorRef(1f, 2f, 3f) builds a
 * vector directly, unlike the Vector2i objects, which must be invoked first.
 */
internal object Vector3fConstructorRef : Function3<Float, Float, Float, Vector3f> by ::Vector3f

internal object Vector3fConstructorRef2 : Function3<Float, Float, Float, Vector3f> by ::Vector3f

internal object Vector3fcXRef : Function1<Vector3fc, Float> by Vector3fc::x

internal object Vector3fcYRef : Function1<Vector3fc, Float> by Vector3fc::y

internal object Vector3fcYRef2 : Function1<Vector3fc, Float> by Vector3fc::y

internal object Vector3fcZRef : Function1<Vector3fc, Float> by Vector3fc::z

internal object Vector3fcZRef2 : Function1<Vector3fc, Float> by Vector3fc::z

/**
 * These objects implement invoke explicitly instead of delegating, but they are used the same way
 * as the delegating ones.
 */
internal object Vector3dConstructor : (Double, Double, Double) -> Vector3d {
	override fun invoke(x: Double, y: Double, z: Double): Vector3d {
		return Vector3d(x, y, z)
	}
}

internal object Vector3dConstructorInner : (Double, Double, Double) -> Vector3d {
	override fun invoke(x: Double, y: Double, z: Double): Vector3d {
		return Vector3d(x, y, z)
	}
}

internal object Vector3dcXGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.x()
	}
}

internal object Vector3dcYGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.y()
	}
}

internal object Vector3dcYGetterInner : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.y()
	}
}

internal object Vector3dcZGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.z()
	}
}

internal object Vector3dcZGetterInner : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.z()
	}
}

/** 获取二维向量的 x 坐标 */
internal val vector2dcX: (Vector2dc) -> Double = Vector2dc::x

/** 获取二维向量的 y 坐标 */
internal val vector2dcY: (Vector2dc) -> Double = Vector2dc::y

/**
 * Like Vector2icYReference, it must be invoked once to obtain the x getter.
 */
internal object Vector2icXReference {

	operator fun invoke(): (Vector2ic) -> Int {
		return Vector2ic::x
	}

}

internal object Vector3iConstructor : (Int, Int, Int) -> Vector3i {
	override fun invoke(x: Int, y: Int, z: Int): Vector3i {
		return Vector3i(x, y, z)
	}
}

internal object Vector3icXGetter : (Vector3ic) -> Int {
	override fun invoke(vector: Vector3ic): Int {
		return vector.x()
	}
}

internal object Vector3icYGetter : (Vector3ic) -> Int {
	override fun invoke(vector: Vector3ic): Int {
		return vector.y()
	}
}

internal object Vector3icZGetter : (Vector3ic) -> Int {
	override fun invoke(vector: Vector3ic): Int {
		return vector.z()
	}
}
