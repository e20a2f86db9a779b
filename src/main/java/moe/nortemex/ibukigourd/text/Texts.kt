package moe.nortemex.ibukigourd.text

import moe.nortemex.ibukigourd.text.inlinestyletext.InlineStyleTextParser
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.contents.KeybindContents
import net.minecraft.network.chat.contents.PlainTextContents
import net.minecraft.network.chat.contents.TranslatableContents

public object Texts {

	/**
	 * 构建一个内联样式文本
	 *
	 * @param exp 文本表达式
	 */
	@JvmStatic
	public fun inlineStyle(exp: String): MutableComponent {
		return InlineStyleTextParser.parse(exp)
	}

	/**
	 * 构建一个文本内容为[PlainTextContents]的文本组件
	 *
	 * @param content 文本内容
	 */
	@JvmStatic
	public fun literal(content: String): MutableComponent {
		// Each call builds a new component, so callers can style or append to it without changing
		// components from other calls.
		return MutableComponent.create(PlainTextContents.create(content))
	}

	/**
	 * 构建一个内容为空的文本组件
	 */
	@JvmStatic
	public fun empty(): MutableComponent {
		return Component.empty()
	}

	/**
	 * 构建一个文本内容为[TranslatableContents]的文本组件
	 *
	 * @param key 文本的翻译键
	 * @param fallback 缺少翻译时使用的文本
	 * @param args 翻译中的可变参数值
	 */
	@JvmStatic
	@JvmOverloads
	public fun translatable(key: String, fallback: String? = null, vararg args: Any): MutableComponent {
		// The vararg array goes to TranslatableContents as one array, so each value becomes its
		// own translation argument. Without a fallback, none is passed on.
		return MutableComponent.create(TranslatableContents(key, fallback, args))
	}

	/**
	 * 构建一个文本内容为[KeybindContents]的文本组件
	 *
	 * @param translationKey 提供的文本翻译键
	 */
	@JvmStatic
	public fun keybind(translationKey: String): MutableComponent {
		return MutableComponent.create(KeybindContents(translationKey))
	}
}

/** A new plain-text component; the no-arg form is an empty literal to append to. */
fun Literal(content: String = ""): MutableComponent = Texts.literal(content)

/** A new translated component; see [Texts.translatable]. */
fun Translatable(key: String, fallback: String? = null, vararg args: Any): MutableComponent =
	Texts.translatable(key, fallback, *args)

/** Parses the game's `§` formatting codes in [text] into styled parts; see [Texts.inlineStyle]. */
fun InlineStyleText(text: String): MutableComponent = Texts.inlineStyle(text)

@Suppress("FunctionName")
@JvmName("inlineStyleTextOf")
fun String.InlineStyleText(): MutableComponent = Texts.inlineStyle(this)
