// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents: only the members this project calls.
package net.minecraft.network.chat;

/** The own text of a component (literal, translated or a key name). */
public interface ComponentContents {
	/** The text as shown now (translations resolved). */
	String text();
}
