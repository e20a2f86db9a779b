// Stand-in for Minecraft's net.minecraft.client.Options: only the members this project calls.
package net.minecraft.client

/** Client options, with the game's defaults. */
class Options {
	private val chatLinks = OptionInstance(true)
	private val chatLinksPrompt = OptionInstance(true)

	fun chatLinks(): OptionInstance<Boolean> = chatLinks

	fun chatLinksPrompt(): OptionInstance<Boolean> = chatLinksPrompt
}
