package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3dc

/**
 * Same behaviour as Vector3dcZGetterInner; a single shared instance, safe to reuse since it holds
 * no state.
 */
internal object Vector3dcZGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.z()
	}
}
