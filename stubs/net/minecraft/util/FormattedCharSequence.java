// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: only the members this project calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A sequence of styled code points, handed one by one to a sink. */
@FunctionalInterface
public interface FormattedCharSequence {
	/** Returns false if the sink stopped the walk. */
	boolean accept(Sink sink);

	/** Receives one code point with its style. */
	@FunctionalInterface
	interface Sink {
		boolean accept(int position, Style style, int codepoint);
	}

	static FormattedCharSequence forward(String text, Style style) {
		return sink -> {
			for (int i = 0; i < text.length(); ) {
				// Lone surrogates pass through; Minecraft substitutes U+FFFD.
				int cp = text.codePointAt(i);
				if (!sink.accept(i, style, cp)) return false;
				i += Character.charCount(cp);
			}
			return true;
		};
	}
}
