// Stand-in for Minecraft's net.minecraft.client.Screenshot: only the members this project calls. Reads a render
// target's pixels back into an image (at once: the stand-in has no GPU to wait for).
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Consumer;

public class Screenshot {
	/** Hands {@code callback} a new image of the target's pixels; the callback owns (and closes) it. */
	public static void takeScreenshot(RenderTarget target, Consumer<NativeImage> callback) {
		NativeImage image = new NativeImage(target.width, target.height, false);
		target.colorImage.getRGB(0, 0, target.width, target.height, image.getPixels(), 0, target.width);
		callback.accept(image);
	}
}
