/*
 * Restyles a MutableComponent by running a builder block seeded with its current style and
 * applying the built result.
 */
package moe.nortemex.ibukigourd.text.style

import net.minecraft.network.chat.MutableComponent

/**
 * [MutableComponent.withStyle]的DSL构建
 */


fun MutableComponent.style(style: StyleBuilder.() -> Unit): MutableComponent {
	return withStyle {
		val builder = StyleBuilder(it)
		builder.style()
		builder.getAsStyle()
	}
}
