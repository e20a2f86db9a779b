package moe.nortemex.ibukigourd.util.math

import org.joml.Vector2ic

internal object Vector2icYReference {

	operator fun invoke(): (Vector2ic) -> Int {
		// Returns the getter of y, so callers read y from any Vector2ic.
		return Vector2ic::y
	}

}
