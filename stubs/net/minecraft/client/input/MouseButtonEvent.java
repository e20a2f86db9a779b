// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent: only the members this project calls.
package net.minecraft.client.input;

/** A mouse button press or release at GUI coordinates. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) implements InputWithModifiers {
	public int button() { return buttonInfo.button(); }

	@Override
	public int modifiers() { return buttonInfo.modifiers(); }
}
