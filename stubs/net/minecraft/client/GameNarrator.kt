// Stand-in for Minecraft's net.minecraft.client.GameNarrator: only the members this project calls.
// The stand-in has no speech output, so narration is dropped.
package net.minecraft.client

import net.minecraft.network.chat.Component

/** Reads text aloud (here: does nothing). */
class GameNarrator {
	fun saySystemChatQueued(message: Component) {
	}
}
