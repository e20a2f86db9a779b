// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonInfo: only the members this project calls.
package net.minecraft.client.input;

/** Which mouse button (0 left, 1 right, 2 middle) and the modifier bits. */
public record MouseButtonInfo(int button, int modifiers) implements InputWithModifiers {
}
