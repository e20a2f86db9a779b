package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3f

/**
 * The Function3 float type selects the three-float Vector3f constructor, giving a new vector per
 * call.
 */
private object Vector3fConstructorRef : Function3<Float, Float, Float, Vector3f> by ::Vector3f
