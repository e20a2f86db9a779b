/*
 * Groups five server events that each take the server, all built alike: a no-op callback plus a
 * combiner that hands the server to every listener in array order.
 */
package moe.nortemex.ibukigourd.event.events.server

import kotlin.jvm.JvmField
import moe.nortemex.nebula.event.Event
import moe.nortemex.nebula.event.EventFactory
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvent {

	/**
	 * The combiner's implicit it is the server; unlike the mouse invokers, no check lets one
	 * listener skip the rest.
	 */
	@JvmField
	val Started: Event<(MinecraftServer) -> Unit> =
		EventFactory.create<(MinecraftServer) -> Unit>(
			{ },
			{ listeners ->
				{ listeners.forEach { listener -> listener(it) } }
			}
		)


	@JvmField
	val Starting: Event<(MinecraftServer) -> Unit> =
		EventFactory.create<(MinecraftServer) -> Unit>(
			{ },
			{ listeners ->
				{ listeners.forEach { listener -> listener(it) } }
			}
		)

	@JvmField
	val Stopped: Event<(MinecraftServer) -> Unit> =
		EventFactory.create<(MinecraftServer) -> Unit>(
			{ },
			{ listeners ->
				{ listeners.forEach { listener -> listener(it) } }
			}
		)

	@JvmField
	val Stopping: Event<(MinecraftServer) -> Unit> =
		EventFactory.create<(MinecraftServer) -> Unit>(
			{ },
			{ listeners ->
				{ listeners.forEach { listener -> listener(it) } }
			}
		)

	/**
	 * Saving shares the same combiner, so its listeners also run in array order.
	 */
	@JvmField
	val Saving: Event<(MinecraftServer) -> Unit> =
		EventFactory.create<(MinecraftServer) -> Unit>(
			{ },
			{ listeners ->
				{ listeners.forEach { listener -> listener(it) } }
			}
		)

}
