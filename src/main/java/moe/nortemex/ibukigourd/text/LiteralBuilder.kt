/*
 * Builds one styled literal text component from content and style set through DSL calls.
 */
package moe.nortemex.ibukigourd.text

import moe.nortemex.ibukigourd.text.style.StyleBuilder
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.Style

@TextDslMark
class LiteralBuilder {

	private var _content: String? = null

	private var style: Style = Style.EMPTY

	fun content(content: () -> Any) {
		_content = content().toString()
	}

	fun content(content: String) {
		_content = content
	}

	fun style(style: StyleBuilder.() -> Unit) {
		// Starts from the current style, so repeated style blocks layer together.
		this.style = StyleBuilder(this.style).apply(style).asStyle
	}

	/**
	 * Throws IllegalStateException when no content was set.
	 */
	fun getText(): MutableComponent {
		return Literal(
			_content ?: throw IllegalStateException("Content is not initialized")
		).setStyle(style)
	}


}
