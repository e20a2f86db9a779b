package moe.nortemex.ibukigourd.ui.util

/**
 * A value with a stable [key] for lazy lists and reorderable rows: the key follows the entry when
 * it moves, and an edit keeps it (see [copyValue]).
 */
data class Keyed<out T>(val key: Any, val value: T)

/** The same entry (same key) holding [value]. */
fun <T> Keyed<T>.copyValue(value: T): Keyed<T> = Keyed(key, value)
