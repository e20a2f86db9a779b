// Stand-in for Minecraft's net.minecraft.client.renderer.state.gui.GuiElementRenderState: only the members this project calls.
package net.minecraft.client.renderer.state.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;

/** One GUI element queued for drawing: its quads (4 vertices each), pipeline, texture and clip. */
public interface GuiElementRenderState {
	void buildVertices(VertexConsumer consumer);

	RenderPipeline pipeline();

	TextureSetup textureSetup();

	ScreenRectangle scissorArea();

	ScreenRectangle bounds();
}
