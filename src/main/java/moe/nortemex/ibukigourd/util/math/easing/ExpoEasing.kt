/*
 * Exponential easing based on powers of two.
 */
package moe.nortemex.ibukigourd.util.math.easing

import kotlin.math.pow

object ExpoEasing : Easing {

    /**
     * Without the t = 0 case, 2^(10·0 − 10) would give 1/1024 instead of 0.
     */
    override fun easeIn(t: Float) = if (t == 0f) 0f else 2f.pow(10 * t - 10)

    override fun easeOut(t: Float) = if (t == 1f) 1f else 1 - 2f.pow(-10 * t)

    override fun easeInOut(t: Float): Float {
        return when (t) {
            // Both endpoints are pinned for the same reason as in easeIn and easeOut.
            0f -> 0f
            1f -> 1f
            else -> {
                when (t < 0.5f) {
                    true -> 2f.pow(20 * t - 10) / 2
                    else -> (2 - 2f.pow(-20 * t + 10)) / 2
                }
            }
        }
    }
}
