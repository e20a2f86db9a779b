/*
 * Circular-arc easing built from sqrt(1 − x²); easeInOut fits the in and out arcs into each half
 * of t.
 */
package moe.nortemex.ibukigourd.util.math.easing

import kotlin.math.pow
import kotlin.math.sqrt

object CircEasing : Easing {
    override fun easeIn(t: Float): Float {
        // A t outside [0, 1] makes the root's argument negative, which yields NaN.
        return 1 - sqrt(1 - t.pow(2))
    }

    override fun easeOut(t: Float): Float {
        return sqrt(1 - (t - 1).pow(2))
    }

    override fun easeInOut(t: Float): Float {
        return if (t < 0.5f) {
            (1 - sqrt(1 - (2 * t).pow(2))) / 2
        } else {
            (sqrt(1 - (-2 * t + 2).pow(2)) + 1) / 2
        }
    }

}
