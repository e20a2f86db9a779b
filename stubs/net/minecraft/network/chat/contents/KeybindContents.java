// Stand-in for Minecraft's net.minecraft.network.chat.contents.KeybindContents: only the members this project calls.
package net.minecraft.network.chat.contents;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.ComponentContents;

/** The name of a key, shown through its translation. */
public record KeybindContents(String name) implements ComponentContents {
	@Override
	public String text() {
		// Translates only; Minecraft shows the bound key.
		return Language.getInstance().getOrDefault(name);
	}
}
