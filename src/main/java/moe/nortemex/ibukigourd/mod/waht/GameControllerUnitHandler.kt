/*
 * Adapts a Unit handler into an Any-typed callback; non-Unit events throw ClassCastException.
 */
package moe.nortemex.ibukigourd.mod.waht

fun gameControllerUnitHandler(handler: (Unit) -> Unit) = { event: Any ->
    handler(event as Unit)
}
