/*
 * Multiplies two Longs as a shared function object; overflow wraps around.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object LongFieldTimes : (Long, Long) -> Long {
    override fun invoke(left: Long, right: Long): Long =
        left * right
}
