// Stand-in for Minecraft's net.minecraft.client.input.KeyEvent: only the members this project calls.
package net.minecraft.client.input;

/** A key press or release: GLFW key code, scan code and modifier bits. */
public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
}
