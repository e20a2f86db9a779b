/*
 * Adds two Doubles as a shared (Double, Double) -> Double function object.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object DoubleFieldPlus : (Double, Double) -> Double {
    override fun invoke(left: Double, right: Double): Double =
        left + right
}
