// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderPipeline: only the members this project calls.
package com.mojang.blaze3d.pipeline;

/** How GUI quads are drawn: textured or not. */
public final class RenderPipeline {
	private final String location;
	private final boolean textured;

	public RenderPipeline(String location, boolean textured) {
		this.location = location;
		this.textured = textured;
	}

	public boolean isTextured() { return textured; }

	@Override
	public String toString() { return location; }
}
