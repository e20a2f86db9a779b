/*
 * Subtracts right from left as a shared (Double, Double) -> Double function.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object DoubleFieldMinus : (Double, Double) -> Double {
    override fun invoke(left: Double, right: Double): Double =
        left - right
}
