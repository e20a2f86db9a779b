// Stand-in for the author's nebula library (moe.nortemex.nebula.common.color), written from how this
// project calls it.
package moe.nortemex.nebula.common.color

/** A colour packed as 0xAARRGGBB. */
typealias ARGBColor = Int

/** Colour constants, as [ARGBColor] values. */
object Colors {
	const val WHITE: ARGBColor = 0xFFFFFFFF.toInt()
}

/** An immutable ARGB colour; the HSV setters return a new colour with the same alpha. */
class Color(val value: ARGBColor) {
	/** `#AARRGGBB` in upper-case hex. */
	val hexStr: String get() = "#%08X".format(value)

	/** Hue, saturation and value, each in 0..1. */
	private fun hsv(): FloatArray = java.awt.Color.RGBtoHSB(value shr 16 and 0xFF, value shr 8 and 0xFF, value and 0xFF, null)

	private fun withHsv(h: Float, s: Float, v: Float): Color =
		Color((value and 0xFF000000.toInt()) or (java.awt.Color.HSBtoRGB(h, s, v) and 0xFFFFFF))

	/** This colour with hue [h] (0..1). */
	fun hue(h: Float): Color = hsv().let { withHsv(h, it[1], it[2]) }

	/** This colour with saturation [s] (0..1). */
	fun saturation(s: Float): Color = hsv().let { withHsv(it[0], s, it[2]) }

	/** This colour with value (brightness) [v] (0..1). */
	fun value(v: Float): Color = hsv().let { withHsv(it[0], it[1], v) }

	override fun equals(other: Any?): Boolean = other is Color && other.value == value
	override fun hashCode(): Int = value
	override fun toString(): String = hexStr

	companion object {
		/** Clamps a channel value to 0..255. */
		fun normalize(channel: Int): Int = channel.coerceIn(0, 255)

		/** Reads [hexStr] text (`#AARRGGBB`, or `#RRGGBB` as opaque). */
		fun parse(hex: String): Color {
			val digits = hex.removePrefix("#")
			val argb = digits.toLong(16).toInt()
			return Color(if (digits.length <= 6) argb or 0xFF000000.toInt() else argb)
		}
	}
}
