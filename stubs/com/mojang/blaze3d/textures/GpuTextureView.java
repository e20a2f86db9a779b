// Stand-in for Minecraft's com.mojang.blaze3d.textures.GpuTextureView: only the members this project calls.
// Instead of GPU memory it reads its texture's CPU pixels when the stand-in compositor samples it.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Supplier;

/** A view of a texture's pixels. */
public class GpuTextureView {
	private final Supplier<NativeImage> image;

	public GpuTextureView(Supplier<NativeImage> image) {
		this.image = image;
	}

	/** The current pixels (may be null once the texture is closed). */
	public NativeImage image() { return image.get(); }
}
