package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3d

/**
 * Same behaviour as Vector3dConstructorInner: argument order is x, y, z, and a fresh Vector3d is
 * returned every call.
 */
internal object Vector3dConstructor : (Double, Double, Double) -> Vector3d {
	override fun invoke(x: Double, y: Double, z: Double): Vector3d {
		return Vector3d(x, y, z)
	}
}
