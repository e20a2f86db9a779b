// Stand-in for the author's nebula library (moe.nortemex.nebula.common.api), written from how this
// project calls it.
package moe.nortemex.nebula.common.api

/** Something that can be tested against a target, e.g. a search pattern. */
interface Matchable<T> {
	fun matched(target: T): Boolean
}
