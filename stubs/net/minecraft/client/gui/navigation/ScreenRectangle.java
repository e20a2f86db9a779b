// Stand-in for Minecraft's net.minecraft.client.gui.navigation.ScreenRectangle: only the members this project calls.
package net.minecraft.client.gui.navigation;

/** An integer rectangle in GUI coordinates. */
public record ScreenRectangle(int x, int y, int width, int height) {
	public int left() { return x; }

	public int top() { return y; }

	public int right() { return x + width; }

	public int bottom() { return y + height; }

	/** The overlap, or null if there is none. */
	public ScreenRectangle intersection(ScreenRectangle o) {
		int l = Math.max(left(), o.left()), t = Math.max(top(), o.top());
		int r = Math.min(right(), o.right()), b = Math.min(bottom(), o.bottom());
		return l < r && t < b ? new ScreenRectangle(l, t, r - l, b - t) : null;
	}
}
