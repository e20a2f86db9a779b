/*
 * Declares a client event for registering commands, whose invoker passes the same dispatcher and
 * build context to every listener, in the order of the list it is given.
 */
package moe.nortemex.ibukigourd.event.events.client

import com.mojang.brigadier.CommandDispatcher
import kotlin.jvm.JvmField
import moe.nortemex.nebula.event.EventFactory
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.SharedSuggestionProvider

@JvmField
val ClientCommandRegistrationEvent = EventFactory.create<((CommandDispatcher<out SharedSuggestionProvider>, CommandBuildContext) -> Unit)>({ _, _ -> }) { list ->
	{ d, ctx -> list.forEach { it(d, ctx) } }
}
