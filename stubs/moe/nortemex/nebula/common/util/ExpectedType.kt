// Stand-in for the author's nebula library (moe.nortemex.nebula.common.util), written from how this
// project calls it.
package moe.nortemex.nebula.common.util

import moe.nortemex.nebula.serialization.DeserializationException
import kotlin.reflect.KClass

/** The error for data of this class where [expected] was needed. */
fun KClass<*>.expectedType(expected: KClass<*>): DeserializationException =
	DeserializationException("Expected ${expected.simpleName}, got $simpleName")
