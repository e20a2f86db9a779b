package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3dc

/**
 * Stateless singleton function object; reads only z, so passing any Vector3dc view works and
 * nothing is mutated.
 */
internal object Vector3dcZGetterInner : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.z()
	}
}
