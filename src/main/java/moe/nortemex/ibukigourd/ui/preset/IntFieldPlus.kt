/*
 * Adds two Ints as a shared function object; overflow wraps around.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object IntFieldPlus : (Int, Int) -> Int {
    override fun invoke(left: Int, right: Int): Int =
        left + right
}
