package moe.nortemex.ibukigourd.text

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent

/** Appends a left-to-right arrow, as in keybind names of the form "Group → Item". */
fun MutableComponent.appendLTRArrow(): MutableComponent = append(Literal(" → "))

fun MutableComponent.appendNewLine(): MutableComponent = append(Literal("\n"))

// The formatting codes that InlineStyleTextParser applies; any other "§x" is kept as text.
private val formattingCode = Regex("§[0-9a-fk-orA-FK-OR]")

/** The resolved string without `§` formatting codes, for plain-string labels. */
val Component.plainText: String get() = string.replace(formattingCode, "")

/** `camelCase` or `UPPER_CASE` to `snake_case`, the form of every translation key part. */
internal fun String.toSnakeCase(): String = replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()

/** `ibukigourd.enum.<snake class>.<snake constant>`, e.g. `ibukigourd.enum.duration_unit.seconds`. */
private fun translateKey(e: Enum<*>): String =
	"ibukigourd.enum.${e.declaringJavaClass.simpleName.toSnakeCase()}.${e.name.toSnakeCase()}"

/**
 * E.g. ibukigourd.enum.duration_unit.seconds.comment.
 */
fun getTranslateCommentKey(e: Enum<*>): String = translateKey(e) + ".comment"

/**
 * Keys go through toSnakeCase, which splits only where a lowercase letter or digit comes before a
 * capital, so "HTTPServer" becomes "httpserver".
 */
fun getTranslateText(e: Enum<*>): MutableComponent = Translatable(translateKey(e))

fun getTranslateComment(e: Enum<*>): MutableComponent = Translatable(getTranslateCommentKey(e))

/**
 * JvmName keeps this getter from compiling to getTranslateText(Enum), which would clash with the
 * function above on the JVM.
 */
val Enum<*>.translateText: MutableComponent @JvmName("translateText") get() = getTranslateText(this)
