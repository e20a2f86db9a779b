/*
 * Exposes a command-registration event as a top-level field, built from a no-op callback and a
 * combiner that fans one call out to listeners.
 */
package moe.nortemex.ibukigourd.event.events.server

import com.mojang.brigadier.CommandDispatcher
import kotlin.jvm.JvmField
import moe.nortemex.nebula.event.Event
import moe.nortemex.nebula.event.EventFactory
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands

/**
 * Each listener gets the same dispatcher, build context and selection in array order; none can
 * stop later ones.
 */
@JvmField
val ServerCommandRegistrationEvent: Event<(CommandDispatcher<CommandSourceStack>, CommandBuildContext, Commands.CommandSelection) -> Unit> =
	EventFactory.create<(CommandDispatcher<CommandSourceStack>, CommandBuildContext, Commands.CommandSelection) -> Unit>(
		{ _, _, _ -> },
		{ listeners ->
			{ dispatcher, buildContext, environment -> listeners.forEach { it(dispatcher, buildContext, environment) } }
		}
	)
