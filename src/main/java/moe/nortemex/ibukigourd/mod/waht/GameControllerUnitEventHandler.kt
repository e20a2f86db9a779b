/*
 * Adapts a Unit callback into an untyped (Any) -> Unit listener by casting each event.
 */
package moe.nortemex.ibukigourd.mod.waht

class GameControllerUnitEventHandler(
	private val handler: (Unit) -> Unit
) : (Any) -> Unit {
	override fun invoke(event: Any) {
		handler.invoke(event as Unit)
	}
}
