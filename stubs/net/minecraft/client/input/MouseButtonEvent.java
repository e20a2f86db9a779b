// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent: only the members this project calls.
package net.minecraft.client.input;

/** A mouse button (0 left, 1 right, 2 middle) pressed or released at GUI coordinates. */
public record MouseButtonEvent(double x, double y, int button) {
}
