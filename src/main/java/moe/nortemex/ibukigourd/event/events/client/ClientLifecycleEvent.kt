/*
 * Groups three client lifecycle events built alike: each invoker calls every listener with the
 * Minecraft client and has no cancellation step.
 */
package moe.nortemex.ibukigourd.event.events.client

import kotlin.jvm.JvmField
import moe.nortemex.nebula.event.EventFactory
import net.minecraft.client.Minecraft

object ClientLifecycleEvent {

	@JvmField
	val Starting = EventFactory.create<((Minecraft) -> Unit)>({ }) { list ->
		{ client -> list.forEach { it(client) } }
	}

	@JvmField
	val Stopping = EventFactory.create<((Minecraft) -> Unit)>({ }) { list ->
		{ client -> list.forEach { it(client) } }
	}

	@JvmField
	val OpenGameMenu = EventFactory.create<((Minecraft) -> Unit)>({ }) { list ->
		{ client -> list.forEach { it(client) } }
	}

}
