/*
 * Builds and edits Style values from the Color type. A factory makes a whole style, where null
 * leaves an attribute unset, and extensions return modified copies. Text colors are cut to 24-bit
 * RGB, while shadow colors keep alpha as ARGB ints.
 */
package moe.nortemex.ibukigourd.text.style

import moe.nortemex.nebula.common.color.Color

import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.FontDescription
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor

fun style(
	color: Color? = null,
	shadowColor: Color? = null,
	bold: Boolean? = null,
	italic: Boolean? = null,
	underlined: Boolean? = null,
	strikethrough: Boolean? = null,
	obfuscated: Boolean? = null,
	clickEvent: ClickEvent? = null,
	hoverEvent: HoverEvent? = null,
	insertion: String? = null,
	font: FontDescription? = null,
): Style {
	// Masks off the alpha byte, so a value of 0x80FF0000 becomes the RGB color 0xFF0000.
	val textColor = color?.let { TextColor.fromRgb(color.value and 0x00FFFFFF) }
	// Shadow color is stored as ARGB, so it keeps its alpha; null leaves the shadow unset.
	val shadowColor = shadowColor?.value
	return Style(
		textColor,
		shadowColor,
		bold,
		italic,
		underlined,
		strikethrough,
		obfuscated,
		clickEvent,
		hoverEvent,
		insertion,
		font
	)
}

/**
 * Wraps the style's TextColor value in a Color, or gives null when no color is set.
 */
inline val Style.color: Color?
	get() = this.color?.let { Color(it.value) }

inline fun Style.withColor(color: Int?): Style = this.withColor(color?.let { TextColor.fromRgb(it) })

/**
 * Applies the same alpha masking as the factory; a null color clears the text color.
 */
inline fun Style.color(rgbColor: Color?): Style = this.withColor(rgbColor?.value?.and(0x00FFFFFF))

/**
 * Rebuilds the style through the constructor and copies every other attribute unchanged; the int
 * is used as ARGB.
 */
inline fun Style.withShadowColor(shadowColor: Int?): Style = Style(
	this.color,
	shadowColor,
	this.bold,
	this.italic,
	this.underlined,
	this.strikethrough,
	this.obfuscated,
	this.clickEvent,
	this.hoverEvent,
	this.insertion,
	this.font
)

/**
 * Unlike color, passes the full value, so the shadow keeps its alpha.
 */
inline fun Style.shadowColor(shadowColor: Color?): Style =
	this.withShadowColor(shadowColor?.value)

inline fun Style.bold(bold: Boolean?): Style = this.withBold(bold)

inline fun Style.italic(italic: Boolean?): Style = this.withItalic(italic)

inline fun Style.underlined(underlined: Boolean?): Style = this.withUnderlined(underlined)

inline fun Style.strikethrough(strikethrough: Boolean?): Style = this.withStrikethrough(strikethrough)

inline fun Style.obfuscated(obfuscated: Boolean?): Style = this.withObfuscated(obfuscated)

inline fun Style.clickEvent(clickEvent: ClickEvent?): Style = this.withClickEvent(clickEvent)

inline fun Style.hoverEvent(hoverEvent: HoverEvent?): Style = this.withHoverEvent(hoverEvent)

inline fun Style.insertion(insertion: String?): Style = this.withInsertion(insertion)

inline fun Style.font(font: FontDescription?): Style = this.withFont(font)
