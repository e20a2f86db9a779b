package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3fc

/**
 * Same mapping as Vector3fcYRef: invoking returns the vector's y value.
 */
private object Vector3fcYRef2 : Function1<Vector3fc, Float> by Vector3fc::y
