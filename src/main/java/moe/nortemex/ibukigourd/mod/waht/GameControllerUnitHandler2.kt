/*
 * Works the same cast-and-forward way as gameControllerUnitHandler, for Unit events.
 */
package moe.nortemex.ibukigourd.mod.waht

fun gameControllerUnitHandler2(handler: (Unit) -> Unit) = { event: Any ->
    handler(event as Unit)
}
