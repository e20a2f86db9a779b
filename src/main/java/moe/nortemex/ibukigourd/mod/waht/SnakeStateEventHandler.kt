/*
 * Adapts a SnakeState callback into an untyped (Any) -> Unit listener by casting each event.
 */
package moe.nortemex.ibukigourd.mod.waht

class SnakeStateEventHandler(
	private val handler: (SnakeState) -> Unit
) : (Any) -> Unit {
	override fun invoke(event: Any) {
		handler.invoke(event as SnakeState)
	}
}
