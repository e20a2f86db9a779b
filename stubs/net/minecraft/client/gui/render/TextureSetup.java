// Stand-in for Minecraft's net.minecraft.client.gui.render.TextureSetup: only the members this project calls.
package net.minecraft.client.gui.render;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

/** The texture (if any) a GUI element samples. */
public record TextureSetup(GpuTextureView texure0, GpuSampler sampler0) {
	private static final TextureSetup NO_TEXTURE = new TextureSetup(null, null);

	public static TextureSetup singleTexture(GpuTextureView view, GpuSampler sampler) {
		return new TextureSetup(view, sampler);
	}

	public static TextureSetup noTexture() {
		return NO_TEXTURE;
	}
}
