// Stand-in for Blaze3D's com.mojang.blaze3d.pipeline.TextureTarget: an off-screen render target.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
	public TextureTarget(String name, int width, int height, boolean useDepth) {
		// Name and useDepth are ignored, unlike Blaze3D.
		super(width, height);
	}
}
