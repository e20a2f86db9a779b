package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3dc

/**
 * Reads x through the read-only Vector3dc view, so both mutable and immutable vectors are
 * accepted.
 */
internal object Vector3dcXGetter : (Vector3dc) -> Double {
	override fun invoke(vector: Vector3dc): Double {
		return vector.x()
	}
}
