package moe.nortemex.ibukigourd.text.inlinestyletext

import moe.nortemex.ibukigourd.text.Literal
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.Style
import net.minecraft.network.chat.TextColor

/**
 * Reads the game's own inline markup, the `§` formatting codes: `§0`–`§9`, `§a`–`§f` colour the
 * text after them (and, as in the game, end any formatting), `§k`–`§o` add obfuscated, bold,
 * strikethrough, underlined, italic, and `§r` resets. A `§` followed by anything else, or at the
 * end, is kept as text.
 */
object InlineStyleTextParser {

	// The game's sixteen chat colours, in code order 0-9, a-f.
	private val colors = intArrayOf(
		0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
		0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF,
	)

	/** The style after code [c] on top of [style], or null if [c] is not a formatting code. */
	private fun apply(style: Style, c: Char): Style? = when (val code = c.lowercaseChar()) {
		in '0'..'9', in 'a'..'f' -> Style.EMPTY.withColor(TextColor.fromRgb(colors[code.digitToInt(16)]))
		'k' -> style.withObfuscated(true)
		'l' -> style.withBold(true)
		'm' -> style.withStrikethrough(true)
		'n' -> style.withUnderlined(true)
		'o' -> style.withItalic(true)
		'r' -> Style.EMPTY
		else -> null
	}

	/**
	 * Text without codes comes back as one plain literal; otherwise an empty literal whose siblings
	 * are the styled runs, in order.
	 */
	fun parse(exp: String): MutableComponent {
		// Fast path: with no § at all, the result is one unstyled literal with no siblings.
		if ('§' !in exp) return Literal(exp)
		val root = Literal()
		val run = StringBuilder()
		var style = Style.EMPTY
		var i = 0
		while (i < exp.length) {
			// A § at the end, or before a character that is not a code (including another §),
			// gives null and is kept as text.
			val next = if (exp[i] == '§' && i + 1 < exp.length) apply(style, exp[i + 1]) else null
			if (next == null) {
				run.append(exp[i++])
				continue
			}
			// A run is emitted only when it is non-empty, so back-to-back codes such as §c§l merge
			// into one style without leaving empty literals.
			if (run.isNotEmpty()) root.append(Literal(run.toString()).setStyle(style))
			run.clear()
			// E.g. in §lA§cB, A is bold and B has only the colour, because a colour code starts
			// from Style.EMPTY.
			style = next
			i += 2
		}
		// Flushes the text after the last code; a string made only of codes returns a root with no
		// siblings.
		if (run.isNotEmpty()) root.append(Literal(run.toString()).setStyle(style))
		return root
	}
}
