/*
 * Sine-wave easing; each formula is evaluated in Double via PI and then converted to Float.
 */
package moe.nortemex.ibukigourd.util.math.easing

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object SineEasing : Easing {
    override fun easeIn(t: Float): Float {
        return 1 - cos((t * PI) / 2).toFloat()
    }

    override fun easeOut(t: Float): Float {
        return sin((t * PI) / 2).toFloat()
    }

    override fun easeInOut(t: Float): Float {
        // At t = 0.5 this is −(cos(π/2) − 1)/2 = 0.5.
        return -(cos(PI * t).toFloat() - 1) / 2
    }

}
