// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: a plain server with no world that fires the
// project's server events when the host starts and stops it.
package net.minecraft.server

import com.mojang.brigadier.CommandDispatcher
import moe.nortemex.ibukigourd.event.events.server.ServerCommandRegistrationEvent
import moe.nortemex.ibukigourd.event.events.server.ServerLifecycleEvent
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands

/** The (integrated) server. */
class MinecraftServer {
	val commands = CommandDispatcher<CommandSourceStack>()

	/** Starting, command registration, then Started. */
	fun start() {
		ServerLifecycleEvent.Starting.invoker(this)
		ServerCommandRegistrationEvent.invoker(commands, object : CommandBuildContext {}, Commands.CommandSelection.INTEGRATED)
		ServerLifecycleEvent.Started.invoker(this)
	}

	/** Saves what it holds (fires Saving). */
	fun saveEverything() {
		ServerLifecycleEvent.Saving.invoker(this)
	}

	/** Stopping, a last save, then Stopped. */
	fun stop() {
		ServerLifecycleEvent.Stopping.invoker(this)
		saveEverything()
		ServerLifecycleEvent.Stopped.invoker(this)
	}
}
