package moe.nortemex.ibukigourd.input

import moe.nortemex.ibukigourd.util.mc

/**
 * Any open screen, whatever its kind, counts as InGui.
 */
fun currentEnv(): KeyEnvironment =
	if (mc.screen != null) KeyEnvironment.InGui else KeyEnvironment.InGame

/** Where a key press happens: in the world, or with a screen open. */
enum class KeyEnvironment {
	InGame,
	InGui
}
