// Stand-in for Minecraft's com.mojang.blaze3d.textures.GpuSampler: only named as a type by this project.
// The stand-in compositor samples nearest-neighbour.
package com.mojang.blaze3d.textures;

/** How a texture is sampled. */
public class GpuSampler {
}
