/*
 * Adapts a GameRestartTag handler into an Any-typed callback; other types throw.
 */
package moe.nortemex.ibukigourd.mod.waht

fun gameControllerRestartHandler(handler: (GameRestartTag) -> Unit) = { event: Any ->
    handler(event as GameRestartTag)
}
