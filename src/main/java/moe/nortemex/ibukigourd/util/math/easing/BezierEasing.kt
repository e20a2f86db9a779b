/*
 * Eases with a cubic Bézier using control points p1 and p2; easeOut is easeIn rotated about the
 * centre, and easeInOut squeezes each into half the range.
 */
package moe.nortemex.ibukigourd.util.math.easing

import moe.nortemex.ibukigourd.util.math.bezier.BezierUtil
import org.joml.Vector2f

class BezierEasing(private val p1: Vector2f, private val p2: Vector2f) : Easing {
    override fun easeIn(t: Float) = BezierUtil.cubicBezierEasing(p1, p2, t)

    override fun easeOut(t: Float) = 1 - BezierUtil.cubicBezierEasing(p1, p2, 1 - t)

    override fun easeInOut(t: Float) = if (t < 0.5f) 0.5f * easeIn(2f * t) else 0.5f + 0.5f * easeOut(2f * t - 1f)
}
