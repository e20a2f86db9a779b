package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3d

/**
 * Each call allocates a new mutable Vector3d; callers own the result and may modify it freely.
 */
internal object Vector3dConstructorInner : (Double, Double, Double) -> Vector3d {
	override fun invoke(x: Double, y: Double, z: Double): Vector3d {
		return Vector3d(x, y, z)
	}
}
