/*
 * Wraps an Int in an inline value class whose private constructor limits instances to the four
 * companion constants, each named by toString.
 */
package moe.nortemex.ibukigourd.render.extension

@JvmInline
value class AnchorPosition private constructor(private val value: Int) {
	override fun toString(): String = when (this) {
		Above -> "Above"
		Below -> "Below"
		Left -> "Left"
		Right -> "Right"
		else -> "Invalid"
	}

	companion object {
		val Above = AnchorPosition(0x00000001)
		val Below = AnchorPosition(0x00000002)
		val Left = AnchorPosition(0x00000003)
		val Right = AnchorPosition(0x00000004)
	}
}
