/*
 * Elastic easing uses an exponentially scaled sine that overshoots and oscillates around its
 * target; each variant returns 0 and 1 exactly at the endpoints before using the formula.
 */
package moe.nortemex.ibukigourd.util.math.easing

import kotlin.math.pow
import kotlin.math.sin

object ElasticEasing : Easing {

    override fun easeIn(t: Float): Float {
        val c4 = (2f * Math.PI).toFloat() / 3
        return when (t) {
            0f -> {
                0f
            }

            1f -> {
                1f
            }

            else -> {
                -2f.pow(10 * t - 10) * sin((t * 10 - 10.75f) * c4)
            }
        }
    }

    override fun easeOut(t: Float): Float {
        val c4 = (2 * Math.PI).toFloat() / 3
        return when (t) {
            0f -> {
                0f
            }

            1f -> {
                1f
            }

            else -> {
                // For example, at t = 0.5: 2^−5 × sin(8.5π/3) + 1 = 0.03125 × 0.5 + 1 = 1.015625,
                // which is above the target.
                2f.pow(-10 * t) * sin((t * 10 - 0.75f) * c4) + 1
            }
        }
    }

    override fun easeInOut(t: Float): Float {
        val c5 = (2f * Math.PI).toFloat() / 4.5f
        return when (t) {
            0f -> 0f
            1f -> 1f
            else -> {
                // Each half runs the in or out formula on 20t, halves the result and uses the
                // longer period c5.
                if (t < 0.5f) {
                    -(2f.pow(20f * t - 10f) * sin((20f * t - 11.125f) * c5)) / 2f
                } else {
                    (2f.pow(-20f * t + 10f) * sin((20f * t - 11.125f) * c5)) / 2f + 1f
                }
            }
        }
    }
}
