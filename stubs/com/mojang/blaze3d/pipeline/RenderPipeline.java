// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderPipeline: only the members this project calls.
package com.mojang.blaze3d.pipeline;

/** How GUI quads are drawn: textured or not, and whether the texture is premultiplied. */
public final class RenderPipeline {
	private final String location;
	private final boolean textured;
	private final boolean premultipliedAlpha;

	public RenderPipeline(String location, boolean textured, boolean premultipliedAlpha) {
		this.location = location;
		this.textured = textured;
		this.premultipliedAlpha = premultipliedAlpha;
	}

	public boolean isTextured() { return textured; }

	public boolean isPremultipliedAlpha() { return premultipliedAlpha; }

	@Override
	public String toString() { return location; }
}
