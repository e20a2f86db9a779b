// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.textures.GpuTextureView;
import java.util.function.Supplier;

/** A texture whose pixels the caller writes. The compositor reads them when it draws, so upload() has nothing to copy. */
public class DynamicTexture extends AbstractTexture {
	private final Supplier<String> label;
	private NativeImage pixels;
	private final GpuTextureView view = new GpuTextureView(() -> pixels);

	public DynamicTexture(Supplier<String> label, NativeImage image) {
		this.label = label;
		this.pixels = image;
	}

	public NativeImage getPixels() { return pixels; }

	/**
	 * Empty in this stub; the game copies the pixels to its GPU texture.
	 */
	public void upload() {
	}

	@Override
	public GpuTextureView getTextureView() { return view; }

	@Override
	public void close() {
		pixels = null;
	}

	@Override
	public String toString() { return "DynamicTexture[" + label.get() + "]"; }
}
