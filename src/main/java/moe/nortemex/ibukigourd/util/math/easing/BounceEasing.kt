/*
 * Bounce curve made of four parabolic arcs in easeOut; easeIn and easeInOut reuse easeOut by
 * mirroring and halving t.
 */
package moe.nortemex.ibukigourd.util.math.easing

object BounceEasing : Easing {
    override fun easeIn(t: Float): Float {
        return 1f - easeOut(1 - t)
    }

    override fun easeOut(t: Float): Float {
        val n1 = 7.5625f
        val d1 = 2.75f
        return when {
            ((t) < 1 / d1) -> {
                n1 * t * t
            }

            // Second arc, for example t = 0.5: 7.5625 × (0.5 − 0.5455)² + 0.75 = 0.765625.
            t < 2 / d1 -> {
                n1 * (t - 1.5f / d1) * (t - 1.5f / d1) + 0.75f
            }

            t < 2.5f / d1 -> {
                n1 * (t - 2.25f / d1) * (t - 2.25f / d1) + 0.9375f
            }

            else -> {
                // The last arc reaches 1 at t = 1.
                n1 * (t - 2.625f / d1) * (t - 2.625f / d1) + 0.984375f
            }
        }
    }

    override fun easeInOut(t: Float): Float {
        return if (t < 0.5f) {
            (1f - easeOut(1f - 2f * t)) / 2f
        } else {
            (1f + easeOut(2f * t - 1f)) / 2f
        }
    }

}
