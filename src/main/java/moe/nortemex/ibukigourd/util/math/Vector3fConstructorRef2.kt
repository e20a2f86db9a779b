package moe.nortemex.ibukigourd.util.math

import org.joml.Vector3f

/**
 * The declared type picks the (x, y, z) constructor; each invoke allocates.
 */
private object Vector3fConstructorRef2 : Function3<Float, Float, Float, Vector3f> by ::Vector3f
