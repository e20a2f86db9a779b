// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage: only the members this project calls.
// Pixels live in a Java int array (ARGB, not premultiplied) instead of native memory.
package com.mojang.blaze3d.platform;

/** A CPU image of ARGB pixels. */
public class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private final int[] pixels;

	public NativeImage(int width, int height, boolean useCalloc) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public int getPixel(int x, int y) { return pixels[y * width + x]; }

	public void setPixel(int x, int y, int argb) { pixels[y * width + x] = argb; }

	/** The live ARGB backing array, row by row. */
	public int[] getPixels() { return pixels; }

	@Override
	public void close() {
	}
}
