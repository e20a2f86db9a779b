// Stand-in for Minecraft's net.minecraft.network.chat.contents.PlainTextContents: only the members this project calls.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Literal text. */
public interface PlainTextContents extends ComponentContents {
	PlainTextContents EMPTY = new LiteralContents("");

	static PlainTextContents create(String text) {
		return text.isEmpty() ? EMPTY : new LiteralContents(text);
	}

	record LiteralContents(String text) implements PlainTextContents {
	}
}
