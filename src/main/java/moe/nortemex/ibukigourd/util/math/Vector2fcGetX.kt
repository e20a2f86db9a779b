package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2fc

/** 获取二维向量的 x 坐标 */
internal val vector2fcX: (Vector2fc) -> Float = Vector2fc::x
