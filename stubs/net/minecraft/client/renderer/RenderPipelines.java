// Stand-in for Minecraft's net.minecraft.client.renderer.RenderPipelines: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** The GUI pipelines the stand-in compositor knows. */
public final class RenderPipelines {
	public static final RenderPipeline GUI = new RenderPipeline("pipeline/gui", false);
	public static final RenderPipeline GUI_TEXTURED = new RenderPipeline("pipeline/gui_textured", true);

	private RenderPipelines() {
	}
}
