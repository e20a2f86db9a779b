// Stand-in for Minecraft's net.minecraft.client.renderer.state.gui.GuiTextRenderState: only the members this project calls.
// ensurePrepared() calls Font.prepareText with the signature the project's mixin targets.
package net.minecraft.client.renderer.state.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2f;

/** A line of text queued for drawing. */
public final class GuiTextRenderState {
	public final Font font;
	public final FormattedCharSequence text;
	public final Matrix3x2f pose;
	public final int x;
	public final int y;
	public final int color;
	public final int backgroundColor;
	public final boolean dropShadow;
	public final ScreenRectangle scissor;
	private Font.PreparedText preparedText;

	public GuiTextRenderState(Font font, FormattedCharSequence text, Matrix3x2f pose, int x, int y, int color, int backgroundColor, boolean dropShadow, ScreenRectangle scissor) {
		this.font = font;
		this.text = text;
		this.pose = pose;
		this.x = x;
		this.y = y;
		this.color = color;
		this.backgroundColor = backgroundColor;
		this.dropShadow = dropShadow;
		this.scissor = scissor;
	}

	public Font.PreparedText ensurePrepared() {
		if (preparedText == null) preparedText = font.prepareText(text, x, y, color, dropShadow, false, backgroundColor);
		return preparedText;
	}
}
