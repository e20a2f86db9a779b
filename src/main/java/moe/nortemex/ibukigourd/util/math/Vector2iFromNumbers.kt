package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2i

internal object Vector2iFromNumbers {

	operator fun invoke(): (Number, Number) -> Vector2i {
		// Each number is truncated by toInt(), so 2.9 and -2.9 become 2 and -2.
		return { x, y -> Vector2i(x.toInt(), y.toInt()) }
	}

}
