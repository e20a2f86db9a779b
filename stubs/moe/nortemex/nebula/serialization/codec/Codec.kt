// Stand-in for the author's nebula library (moe.nortemex.nebula.serialization.codec), written from how
// this project calls it.
package moe.nortemex.nebula.serialization.codec

import moe.nortemex.nebula.serialization.base.SerializeElement

/** Turns values of T into [SerializeElement] trees and back. */
interface Codec<T> {
	fun serialization(target: T): SerializeElement

	/** A failure (normally a DeserializationException) when [data] does not describe a T. */
	fun deserialization(data: SerializeElement): Result<T>
}
