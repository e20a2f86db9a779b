// Stand-in for Minecraft's net.minecraft.client.input.CharacterEvent: only the members this project calls.
package net.minecraft.client.input;

/** A typed character (code point) with modifier bits. */
public record CharacterEvent(int codepoint, int modifiers) implements InputWithModifiers {
}
