package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3dc

/**
 * Stateless singleton, so one shared instance can be passed wherever a (Vector3dc) -> Double is
 * expected without allocating a lambda.
 */
internal object Vector3dcYGetterInner : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.y()
	}
}
