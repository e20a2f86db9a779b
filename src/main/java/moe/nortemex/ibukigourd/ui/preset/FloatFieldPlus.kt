/*
 * Adds two Floats as a shared (Float, Float) -> Float function object.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object FloatFieldPlus : (Float, Float) -> Float {
    override fun invoke(left: Float, right: Float): Float =
        left + right
}
