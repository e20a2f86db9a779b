// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer: only the members this project calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3x2fc;

/** Receives GUI vertices: position through a 2D pose, then UV and colour. */
public interface VertexConsumer {
	VertexConsumer addVertexWith2DPose(Matrix3x2fc pose, float x, float y);

	VertexConsumer setUv(float u, float v);

	VertexConsumer setColor(int argb);
}
