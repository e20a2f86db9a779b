/*
 * Pairs events for the start and end of a client tick; each invoker passes the Minecraft client to
 * every listener, in the order of its list.
 */
package moe.nortemex.ibukigourd.event.events.client

import kotlin.jvm.JvmField
import moe.nortemex.nebula.event.EventFactory
import net.minecraft.client.Minecraft

object ClientTickEvent {
	@JvmField
	val TickStart = EventFactory.create<((Minecraft) -> Unit)>({ }) { list ->
		{ client -> list.forEach { it(client) } }
	}

	@JvmField
	val TickEnd = EventFactory.create<((Minecraft) -> Unit)>({ }) { list ->
		{ client -> list.forEach { it(client) } }
	}
}
