// Stand-in for Minecraft's net.minecraft.client.renderer.texture.AbstractTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

/** A texture the GUI can sample; the stand-in keeps its pixels on the CPU. */
public abstract class AbstractTexture implements AutoCloseable {
	private final GpuSampler sampler = new GpuSampler();

	public abstract GpuTextureView getTextureView();

	public GpuSampler getSampler() { return sampler; }

	/**
	 * Does nothing in this stub; the game frees the GPU texture.
	 */
	@Override
	public void close() {
	}
}
