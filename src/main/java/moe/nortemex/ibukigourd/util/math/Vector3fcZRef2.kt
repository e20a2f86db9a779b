package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3fc

/**
 * Same mapping as Vector3fcZRef: invoking returns the vector's z value.
 */
private object Vector3fcZRef2 : Function1<Vector3fc, Float> by Vector3fc::z
