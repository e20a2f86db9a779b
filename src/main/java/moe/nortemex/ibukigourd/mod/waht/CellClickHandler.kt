/*
 * Adapts a MouseClickEvent handler into an Any-typed callback; other event types throw
 * ClassCastException.
 */
package moe.nortemex.ibukigourd.mod.waht

fun cellClickHandler(handler: (MouseClickEvent) -> Unit) = { event: Any ->
    handler(event as MouseClickEvent)
}
