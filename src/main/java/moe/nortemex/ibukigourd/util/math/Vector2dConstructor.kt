package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2d

/**
 * 以 x、y 值构造 [Vector2d]
 */
private object Vector2dConstructor : (Double, Double) -> Vector2d {
    /**
     * Each call allocates a new mutable vector, so callers never share instances.
     */
    override fun invoke(x: Double, y: Double): Vector2d = Vector2d(x, y)
}
