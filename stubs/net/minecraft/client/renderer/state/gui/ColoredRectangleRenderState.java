// Stand-in for Minecraft's net.minecraft.client.renderer.state.gui.ColoredRectangleRenderState: a solid fill
// (what GuiGraphicsExtractor.fill submits).
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import org.joml.Matrix3x2f;

/** A solid rectangle from (x0, y0) to (x1, y1) through a pose. */
public record ColoredRectangleRenderState(Matrix3x2f pose, int x0, int y0, int x1, int y1, int color, ScreenRectangle scissorArea)
		implements GuiElementRenderState {
	/**
	 * Every quad here uses one colour and always the GUI pipeline; Minecraft's record carries the
	 * pipeline it was given and a second colour for gradients.
	 */
	@Override
	public void buildVertices(VertexConsumer c) {
		c.addVertexWith2DPose(pose, x0, y0).setColor(color);
		c.addVertexWith2DPose(pose, x0, y1).setColor(color);
		c.addVertexWith2DPose(pose, x1, y1).setColor(color);
		c.addVertexWith2DPose(pose, x1, y0).setColor(color);
	}

	@Override
	public RenderPipeline pipeline() { return RenderPipelines.GUI; }

	@Override
	public TextureSetup textureSetup() { return TextureSetup.noTexture(); }

	@Override
	public ScreenRectangle bounds() {
		ScreenRectangle r = new ScreenRectangle(x0, y0, x1 - x0, y1 - y0);
		return scissorArea != null ? scissorArea.intersection(r) : r;
	}
}
