package moe.nortemex.ibukigourd.text

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

/**
 * The block runs once on a fresh builder; the result is its text once the block returns.
 */
fun buildText(content: TextBuilder.() -> Unit): MutableComponent = TextBuilder().apply(content).text

/** Keeps the text DSL's builders from reaching the receivers of outer blocks. */
@DslMarker
annotation class TextDslMark

/**
 * Collects parts in the order they are added; [text] is an empty root with the parts as siblings.
 */
@TextDslMark
class TextBuilder {

	val text: MutableComponent = Literal()

	fun literal(content: LiteralBuilder.() -> Unit) {
		text.append(LiteralBuilder().apply(content).getText())
	}

	fun translatable(content: TranslatableBuilder.() -> Unit) {
		text.append(TranslatableBuilder().apply(content).getText())
	}

	fun append(component: Component) {
		text.append(component)
	}
}
