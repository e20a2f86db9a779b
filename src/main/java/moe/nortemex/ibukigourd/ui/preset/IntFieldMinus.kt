/*
 * Subtracts right from left as a shared Int function; overflow wraps around.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object IntFieldMinus : (Int, Int) -> Int {
    override fun invoke(left: Int, right: Int): Int =
        left - right
}
