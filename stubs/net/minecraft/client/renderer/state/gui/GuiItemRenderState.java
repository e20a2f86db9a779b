// Stand-in for Minecraft's net.minecraft.client.renderer.state.gui.GuiItemRenderState: only the members this project calls.
package net.minecraft.client.renderer.state.gui;

import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.item.TrackingItemStackRenderState;
import org.joml.Matrix3x2f;

/** A 16×16 item queued for drawing at (x, y) through a pose. */
public final class GuiItemRenderState {
	public final Matrix3x2f pose;
	public final TrackingItemStackRenderState itemStackRenderState;
	public final int x;
	public final int y;
	public final ScreenRectangle scissorArea;

	public GuiItemRenderState(Matrix3x2f pose, TrackingItemStackRenderState itemStackRenderState, int x, int y, ScreenRectangle scissorArea) {
		this.pose = pose;
		this.itemStackRenderState = itemStackRenderState;
		this.x = x;
		this.y = y;
		this.scissorArea = scissorArea;
	}
}
