/*
 * Holds a Style and changes it one field at a time: each setter below hands its argument to the
 * same-named call on the current style and stores what that call returns, so later calls build on
 * earlier ones. asStyle and getAsStyle both read the stored result.
 */
package moe.nortemex.ibukigourd.text.style

import moe.nortemex.ibukigourd.text.TextDslMark
import moe.nortemex.nebula.common.color.Color
import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.FontDescription
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.Style
import net.minecraft.world.entity.Entity
import net.minecraft.world.item.ItemStack

/**
 * Style DSL: starts from [style] and each call replaces one field, so settings from earlier blocks
 * stay unless set again.
 */
@TextDslMark
class StyleBuilder(private var style: Style) {

	/** The style built so far. */
	val asStyle: Style
		/**
		 * The property's default JVM getter would be getAsStyle(), which clashes with the function
		 * below, so the getter is renamed to asStyle.
		 */
		@JvmName("asStyle") get() = style

	/**
	 * Gives Java callers the getAsStyle() name that the property's getter no longer takes.
	 */
	fun getAsStyle(): Style = style

	/** Alpha is dropped; null unsets the colour. */
	fun color(color: Color?) {
		style = style.color(color)
	}

	fun shadowColor(color: Color?) {
		style = style.shadowColor(color)
	}

	/**
	 * This setter and the next four default to true, so bold() turns the flag on; an explicit null
	 * is passed to the style as it is.
	 */
	fun bold(bold: Boolean? = true) {
		style = style.bold(bold)
	}

	fun italic(italic: Boolean? = true) {
		style = style.italic(italic)
	}

	fun underlined(underlined: Boolean? = true) {
		style = style.underlined(underlined)
	}

	fun strikethrough(strikethrough: Boolean? = true) {
		style = style.strikethrough(strikethrough)
	}

	fun obfuscated(obfuscated: Boolean? = true) {
		style = style.obfuscated(obfuscated)
	}

	fun clickEvent(clickEvent: ClickEvent?) {
		style = style.clickEvent(clickEvent)
	}

	fun hoverEvent(hoverEvent: HoverEvent?) {
		style = style.hoverEvent(hoverEvent)
	}

	/**
	 * Each hover overload forwards its argument to the style's hover call of the same type and
	 * stores the returned style.
	 */
	fun hover(text: Component) {
		style = style.hover(text)
	}

	fun hover(itemStack: ItemStack) {
		style = style.hover(itemStack)
	}

	fun hover(entity: Entity) {
		style = style.hover(entity)
	}

	fun hover(entityTooltipInfo: HoverEvent.EntityTooltipInfo) {
		style = style.hover(entityTooltipInfo)
	}

	fun insertion(insertion: String?) {
		style = style.insertion(insertion)
	}

	fun font(font: FontDescription?) {
		style = style.font(font)
	}
}
