// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager: only the members this project calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

/** Textures by identifier: registered ones, or PNGs loaded from the resources on first use. */
public class TextureManager {
	private final Map<Identifier, AbstractTexture> textures = new HashMap<>();
	private final ResourceManager resourceManager;

	public TextureManager(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void register(Identifier id, AbstractTexture texture) {
		AbstractTexture old = textures.put(id, texture);
		if (old != null && old != texture) old.close();
	}

	/** The texture registered under id; a PNG resource is loaded and registered; if there is none, the missing-texture checker. */
	public AbstractTexture getTexture(Identifier id) {
		return textures.computeIfAbsent(id, k -> new DynamicTexture(k::toString, load(k)));
	}

	private NativeImage load(Identifier id) {
		var res = resourceManager.getResource(id);
		if (res.isPresent()) {
			try (InputStream in = res.get().open()) {
				BufferedImage img = ImageIO.read(in);
				if (img != null) {
					NativeImage out = new NativeImage(img.getWidth(), img.getHeight(), false);
					img.getRGB(0, 0, img.getWidth(), img.getHeight(), out.getPixels(), 0, img.getWidth());
					return out;
				}
			} catch (IOException e) {
				System.err.println("TextureManager: cannot read " + id + ": " + e);
			}
		}
		System.err.println("TextureManager: missing texture " + id);
		NativeImage missing = new NativeImage(16, 16, false);
		for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) missing.setPixel(x, y, ((x < 8) ^ (y < 8)) ? 0xFFF800F8 : 0xFF000000);
		return missing;
	}
}
