/*
 * Maps progress t to eased progress in three variants; LINEAR is the identity for all three, and
 * the companion helpers forward to whichever instance is passed in.
 */
package moe.nortemex.ibukigourd.util.math.easing

import org.jetbrains.annotations.Contract

interface Easing {
    /**
     * The pure contract tells analysis tools that the call has no side effects.
     */
    @Contract(pure = true)
    fun easeIn(t: Float): Float

    @Contract(pure = true)
    fun easeOut(t: Float): Float

    @Contract(pure = true)
    fun easeInOut(t: Float): Float

    companion object {
        val LINEAR: Easing = object : Easing {
            override fun easeIn(t: Float) = t
            override fun easeOut(t: Float) = t
            override fun easeInOut(t: Float) = t
        }

        @Contract(pure = true)
        inline fun easeIn(easing: Easing, t: Float) = easing.easeIn(t)

        @Contract(pure = true)
        inline fun easeOut(easing: Easing, t: Float) = easing.easeOut(t)

        @Contract(pure = true)
        inline fun easeInOut(easing: Easing, t: Float) = easing.easeInOut(t)
    }
}
