package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2f

/**
 * Doubles and longs may lose precision.
 */
internal typealias Vector2fFactory = (Number, Number) -> Vector2f

/** 由任意数值类型创建二维向量 */
@Suppress("NOTHING_TO_INLINE", "FunctionName")
inline fun Vector2f(x: Number, y: Number): Vector2f = Vector2f(x.toFloat(), y.toFloat())

/**
 * The expected type selects the Number overload, which converts both arguments with toFloat.
 */
internal val vector2fFactory: Vector2fFactory = ::Vector2f
