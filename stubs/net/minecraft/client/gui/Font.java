// Stand-in for Minecraft's net.minecraft.client.gui.Font: only the members this project calls.
// Plain metrics: every code point advances ADVANCE GUI pixels; a line is 9 pixels high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.client.StringSplitter;

/** The GUI font. */
public class Font {
	public static final int ADVANCE = 6;

	public final int lineHeight = 9;
	private final StringSplitter splitter = new StringSplitter(ADVANCE);

	public StringSplitter getSplitter() { return splitter; }

	public int width(String text) { return (int) Math.ceil(splitter.stringWidth(text)); }

	public int width(FormattedText text) { return (int) Math.ceil(splitter.stringWidth(text)); }

	/** Lays out text at (x, y) for drawing. */
	public PreparedText prepareText(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, boolean includeEmpty, int backgroundColor) {
		StringBuilder sb = new StringBuilder();
		// Styles are dropped; the game keeps each glyph's style.
		text.accept((pos, style, cp) -> {
			sb.appendCodePoint(cp);
			return true;
		});
		return new PreparedText(sb.toString(), x, y, color, dropShadow, backgroundColor);
	}

	/** Text placed for drawing: the string, its top-left corner and colours. */
	public record PreparedText(String text, float x, float y, int color, boolean dropShadow, int backgroundColor) {
	}
}
