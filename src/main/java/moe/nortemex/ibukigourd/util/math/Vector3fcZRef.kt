package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3fc

/**
 * Singleton function returning the z component; the input vector is not modified.
 */
private object Vector3fcZRef : Function1<Vector3fc, Float> by Vector3fc::z
