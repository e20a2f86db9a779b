// Stand-in for the author's nebula library (moe.nortemex.nebula.serialization), written from how this
// project calls it.
package moe.nortemex.nebula.serialization

/** A serialized value does not have the shape or type that was expected. */
class DeserializationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
	// Present so that callers can write DeserializationException.runCatching { }.
	companion object
}
