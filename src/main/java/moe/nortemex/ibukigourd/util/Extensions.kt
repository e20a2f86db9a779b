package moe.nortemex.ibukigourd.util

/** At most [max] characters; a cut string ends with "…". */
fun String.truncate(max: Int): String = if (length > max) take(max) + "…" else this

/** Moves the element at [from] to index [to], shifting the ones between. */
fun <T> MutableList<T>.moveElement(from: Int, to: Int) {
	// After the removal, later indices shift down, so [to] is the final position.
	add(to, removeAt(from))
}
