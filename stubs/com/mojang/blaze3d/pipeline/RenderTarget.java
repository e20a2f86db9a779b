// Stand-in for Blaze3D's com.mojang.blaze3d.pipeline.RenderTarget: only the members this project calls. Instead
// of GPU textures, its colour buffer is an ARGB image in memory that the stand-in GuiRenderer draws into.
package com.mojang.blaze3d.pipeline;

import java.awt.image.BufferedImage;

/** Something to draw into: the window's main target or an off-screen one. */
public abstract class RenderTarget {
	public final int width;
	public final int height;
	/** The colour buffer (ARGB, cleared to transparent). */
	public final BufferedImage colorImage;

	protected RenderTarget(int width, int height) {
		this.width = width;
		this.height = height;
		this.colorImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
}
