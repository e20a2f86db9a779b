package moe.nortemex.ibukigourd.util.math.bezier

import androidx.compose.animation.core.CubicBezierEasing
import org.joml.Vector2f

/**
 * Holds no state. Every call builds the curve from the given control points.
 */
object BezierUtil {

	/**
	 * The CSS `cubic-bezier(p1, p2)` curve from (0, 0) to (1, 1): the y of the point whose x is
	 * [t].
	 */
	fun cubicBezierEasing(p1: Vector2f, p2: Vector2f, t: Float): Float =
		CubicBezierEasing(p1.x, p1.y, p2.x, p2.y).transform(t)
}
