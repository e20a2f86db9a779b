// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText: only the members this project calls.
package net.minecraft.network.chat;

/** Text that can be read as a plain string. */
public interface FormattedText {
	String getString();
}
