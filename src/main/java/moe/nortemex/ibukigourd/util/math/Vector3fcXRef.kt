package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3fc

/**
 * Singleton function returning the x component of any Vector3fc, mutable or not.
 */
private object Vector3fcXRef : Function1<Vector3fc, Float> by Vector3fc::x
