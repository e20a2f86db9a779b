/*
 * Fifth-power easing; easeInOut joins a scaled t⁵ and its mirror.
 */
package moe.nortemex.ibukigourd.util.math.easing

import kotlin.math.pow

object QuintEasing : Easing {
    override fun easeIn(t: Float): Float {
        return t * t * t * t * t
    }

    override fun easeOut(t: Float): Float {
        return 1 - (1 - t).pow(5f)
    }

    override fun easeInOut(t: Float): Float {
        return when {
            t < 0.5f -> {
                // 16t⁵ and the other branch both give 0.5 at t = 0.5, so the two halves meet.
                16 * t * t * t * t * t
            }
            else -> {
                1 - (-2 * t + 2).pow(5f) / 2
            }

        }
    }

}
