package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3fc

/**
 * Singleton function reading the y component through the read-only Vector3fc view.
 */
private object Vector3fcYRef : Function1<Vector3fc, Float> by Vector3fc::y
