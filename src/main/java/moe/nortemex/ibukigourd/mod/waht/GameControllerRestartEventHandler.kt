/*
 * Adapts a GameRestartTag callback into an untyped listener by casting each event.
 */
package moe.nortemex.ibukigourd.mod.waht

class GameControllerRestartEventHandler(
	private val handler: (GameRestartTag) -> Unit
) : (Any) -> Unit {
	override fun invoke(event: Any) {
		handler.invoke(event as GameRestartTag)
	}
}
