/*
 * Subtracts right from left as a shared Long function; overflow wraps around.
 */
package moe.nortemex.ibukigourd.ui.preset

internal object LongFieldMinus : (Long, Long) -> Long {
    override fun invoke(left: Long, right: Long): Long =
        left - right
}
