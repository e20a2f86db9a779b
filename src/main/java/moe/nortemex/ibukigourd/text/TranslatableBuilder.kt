/*
 * Collects a translation key, optional fallback, parameters and style through DSL calls, then
 * getText turns them into a translated component; key must be set before getText is called.
 */
package moe.nortemex.ibukigourd.text

import moe.nortemex.ibukigourd.text.style.StyleBuilder
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.Style

@TextDslMark
public class TranslatableBuilder {

	private var key: String? = null

	private var fallback: String? = null

	private var params: Array<out Any>? = null

	private var style: Style = Style.EMPTY


	/**
	 * Throws IllegalStateException when key was never set; unset params become no arguments.
	 */
	public fun getText(): MutableComponent =
		Translatable(key ?: throw IllegalStateException("Key is not initialized"), fallback, *(params ?: arrayOf()))
			.setStyle(style)

	public fun key(key: () -> Any) {
		this.key = key().toString()
	}

	public fun params(vararg params: Any) {
		this.params = params
	}

	public fun fallback(fallback: () -> String) {
		this.fallback = fallback()
	}

	/**
	 * Each call starts from the current style, so repeated calls build on earlier ones.
	 */
	public fun style(style: StyleBuilder.() -> Unit) {
		val styleBuilder = StyleBuilder(this.style)
		styleBuilder.style()
		this.style = styleBuilder.getAsStyle()
	}
}
