package moe.nortemex.ibukigourd.text

import net.minecraft.network.chat.MutableComponent

/**
 * The block runs once on a fresh builder; the result is its text once the block returns.
 */
fun buildText(content: TextBuilder.() -> Unit): MutableComponent = TextBuilder().apply(content).text
