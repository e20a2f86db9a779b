// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor: only the members this project calls.
// It turns GUI drawing calls into render states submitted to a GuiRenderState.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.state.gui.GuiTextRenderState;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/** Collects what a screen draws in one frame, in GUI coordinates. */
public class GuiGraphicsExtractor {
	private final Minecraft minecraft;
	private final GuiRenderState guiRenderState;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final ScissorStack scissorStack = new ScissorStack();
	private Runnable deferredTooltip;

	public GuiGraphicsExtractor(Minecraft minecraft, GuiRenderState guiRenderState, int mouseX, int mouseY) {
		this.minecraft = minecraft;
		this.guiRenderState = guiRenderState;
	}

	public Matrix3x2fStack pose() { return pose; }

	public int guiWidth() { return minecraft.getWindow().getGuiScaledWidth(); }

	public int guiHeight() { return minecraft.getWindow().getGuiScaledHeight(); }

	/** Draws a line of text; fully transparent colours draw nothing, as in the game. */
	public void text(Font font, String text, int x, int y, int color, boolean dropShadow) {
		if (text == null || (color >>> 24) == 0) return;
		guiRenderState.addText(new GuiTextRenderState(font, FormattedCharSequence.forward(text, Style.EMPTY), new Matrix3x2f(pose), x, y, color, 0, dropShadow, scissorStack.peek()));
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		guiRenderState.addGuiElement(new ColoredRectangleRenderState(new Matrix3x2f(pose), Math.min(x0, x1), Math.min(y0, y1), Math.max(x0, x1), Math.max(y0, y1), color, scissorStack.peek()));
	}

	/** Shows the item's tooltip lines at (x, y) once the frame's other drawing is done. */
	public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {
		deferredTooltip = () -> {
			List<Component> lines = Screen.getTooltipFromItem(minecraft, stack);
			int w = 0;
			for (Component l : lines) w = Math.max(w, font.width(l));
			pose.pushMatrix();
			pose.identity();
			// The tooltip is not moved to stay on screen, as the game's positioner does; near an
			// edge it is clipped.
			fill(x + 8, y - 16, x + 16 + w, y - 12 + lines.size() * (font.lineHeight + 1), 0xF0100010);
			for (int i = 0; i < lines.size(); i++) text(font, lines.get(i).getString(), x + 12, y - 14 + i * (font.lineHeight + 1), 0xFFFFFFFF, true);
			pose.popMatrix();
		};
	}

	/** Draws the tooltip set for this frame, if any (the game does this after the screen). */
	public void renderDeferredElements() {
		Runnable r = deferredTooltip;
		deferredTooltip = null;
		if (r != null) r.run();
	}

	/** Nested clip rectangles (read by name by the project; nothing here pushes one, so draws are unclipped). */
	public static class ScissorStack {
		private final Deque<ScreenRectangle> stack = new ArrayDeque<>();

		public ScreenRectangle peek() {
			return stack.peekLast();
		}
	}
}
