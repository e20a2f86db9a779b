/*
 * Tests the text helpers: the builder DSL, the style helpers, section sign codes turned into
 * styles, English entries for every translation key the mod uses, and sizes measured with the
 * game's font. The parts helper flattens a component into (string, style) pieces so that styles
 * can be compared piece by piece.
 */
package moe.nortemex.ibukigourd.text

import moe.nortemex.ibukigourd.config.translateComment
import moe.nortemex.ibukigourd.config.translateText
import moe.nortemex.ibukigourd.lang.IGLang
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.text.style.style
import moe.nortemex.nebula.common.color.Color
import net.minecraft.locale.Language
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor
import net.minecraft.network.chat.contents.TranslatableContents
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.DurationUnit

class TextTest {

	/**
	 * toFlatList splits a component into its styled pieces, and each piece is paired with its
	 * string and style.
	 */
	private val Component.parts get() = toFlatList().map { it.string to it.style }

	@Test
	fun `the DSL builds components with the styles asked for`() {
		val text = buildText {
			literal {
				content("Hi ")
				style { bold(); color(Color(0x80FF0000.toInt())) }
				// a second block adds to the first
				style { italic() }
			}
			translatable {
				key { "ibukigourd.misc.copy_success" }
				params("x")
			}
			append(Literal("!").style { underlined() })
		}
		// The text colour keeps only the RGB of 0x80FF0000, so the expected style uses 0xFF0000.
		val red = Style.EMPTY.withColor(TextColor.fromRgb(0xFF0000)).withBold(true).withItalic(true)
		// Under the English entries, the translatable renders as "Copied: x" with an empty style.
		assertEquals(listOf("Hi " to red, "Copied: x" to Style.EMPTY, "!" to Style.EMPTY.withUnderlined(true)), text.parts)
		assertEquals("Hi Copied: x!", text.plainText)
		// A shadow colour keeps its alpha, however it is set.
		assertEquals(0x80FF0000.toInt(), style(shadowColor = Color(0x80FF0000.toInt())).shadowColor)
		assertEquals(0x80FF0000.toInt(), Literal("s").style { shadowColor(Color(0x80FF0000.toInt())) }.style.shadowColor)
		// appendLTRArrow adds " → " and appendNewLine adds a line break.
		assertEquals("a → b\nc", Literal("a").appendLTRArrow().append(Literal("b")).appendNewLine().append(Literal("c")).string)
	}

	@Test
	fun `section sign codes become styles and leave the plain text`() {
		val gold = Style.EMPTY.withColor(TextColor.fromRgb(0xFFAA00))
		val text = InlineStyleText("a§6gold §lbold§Cred§r plain")
		// §6 sets gold and §l adds bold on top of it. The upper-case §C switches to red alone,
		// dropping gold and bold, and §r clears everything.
		assertEquals(
			listOf(
				"a" to Style.EMPTY, "gold " to gold, "bold" to gold.withBold(true),
				"red" to Style.EMPTY.withColor(TextColor.fromRgb(0xFF5555)), " plain" to Style.EMPTY,
			),
			text.parts,
		)
		assertEquals("agold boldred plain", text.string)
		assertEquals("plain", InlineStyleText("§lplain").plainText)
	}

	@Test
	fun `unknown codes and a trailing section sign stay as text`() {
		// §z is not a known code and the final § has nothing after it, so both stay in the text as
		// one unstyled piece.
		assertEquals(listOf("§z and §" to Style.EMPTY), InlineStyleText("§z and §").parts)
		assertEquals(Literal("no codes").parts, "no codes".InlineStyleText().parts)
		// §o makes x italic, and the trailing § stays inside that italic piece.
		assertEquals(listOf("x§" to Style.EMPTY.withItalic(true)), InlineStyleText("§ox§").parts)
	}

	@Test
	fun `every key the code asks for has an English entry`() {
		val categories = listOf(IGLang.misc, IGLang.configWrapper, IGLang.input)
		// Reflection calls every IGLang method with no parameters that returns MutableComponent,
		// and the three entries that take a parameter are added by hand.
		val entries = categories.flatMap { c ->
			c.javaClass.declaredMethods.filter { it.parameterCount == 0 && it.returnType == net.minecraft.network.chat.MutableComponent::class.java }
				.map { it.invoke(c) as Component }
		} + listOf(IGLang.misc.copySuccess("x"), IGLang.configWrapper.keyExists("x"), IGLang.color.lang("copy_success", "x"))
		val nodes = IGConfig.flattenNodes() + IGConfig
		// This adds the title and comment keys of every IGConfig node and of the manager itself,
		// every DurationUnit name, and the four edit-menu keys.
		val texts = entries + nodes.flatMap { listOf(it.translateText, it.translateComment) } + DurationUnit.entries.map { it.translateText } +
			listOf("cut", "copy", "paste", "select_all").map { Translatable("ibukigourd.misc.$it") }
		val keys = texts.map { (it.contents as TranslatableContents).key }
		assertEquals(emptyList(), keys.filterNot { Language.getInstance().has(it) })
		// The fixed count fails if reflection finds fewer entries, which would otherwise let the
		// key check pass while covering less.
		assertEquals(23, entries.size, "every IGLang entry was found")
	}

	@Test
	fun `text is measured through the game's font`() {
		// "hello" is expected to measure 6 per character, 30 in all.
		assertEquals(6f * 5, "hello".width)
		assertEquals(9f, Literal("two\nlines").height)
	}
}
