// Stand-in for Minecraft's net.minecraft.client.StringSplitter: only the members this project calls.
package net.minecraft.client;

import net.minecraft.util.FormattedCharSequence;

import net.minecraft.network.chat.FormattedText;

/** Measures text with a fixed advance per code point. */
public class StringSplitter {
	private final float advance;

	public StringSplitter(float advance) {
		this.advance = advance;
	}

	public float stringWidth(String text) {
		// § codes count here; the game skips them.
		return text == null ? 0 : text.codePointCount(0, text.length()) * advance;
	}

	public float stringWidth(FormattedText text) {
		return stringWidth(text.getString());
	}

	public float stringWidth(FormattedCharSequence text) {
		float[] w = {0};
		text.accept((pos, style, cp) -> {
			w[0] += advance;
			return true;
		});
		return w[0];
	}
}
