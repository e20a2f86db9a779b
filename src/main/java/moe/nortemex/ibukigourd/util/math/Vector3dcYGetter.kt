package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3dc

/**
 * Same behaviour as Vector3dcYGetterInner; either object returns y unchanged, including NaN or
 * infinite values.
 */
internal object Vector3dcYGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.y()
	}
}
