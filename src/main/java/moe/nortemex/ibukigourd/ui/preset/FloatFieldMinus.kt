/*
 * Subtracts right from left as a shared (Float, Float) -> Float function.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object FloatFieldMinus : (Float, Float) -> Float {
    override fun invoke(left: Float, right: Float): Float =
        left - right
}
