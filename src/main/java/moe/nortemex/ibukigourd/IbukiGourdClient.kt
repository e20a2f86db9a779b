package moe.nortemex.ibukigourd

import moe.nortemex.ibukigourd.event.events.client.ClientLifecycleEvent
import moe.nortemex.ibukigourd.event.events.client.ClientTickEvent
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.task.TickTaskScheduler
import moe.nortemex.ibukigourd.task.client
import moe.nortemex.ibukigourd.ui.overlay.OverlayHost

/**
 * The mod's client entry point: the game's loader constructs it once at start-up.
 *
 * Key input reaches [moe.nortemex.ibukigourd.input.InputHandler] through the game's keyboard and
 * mouse hooks, so it needs no wiring here.
 */
class IbukiGourdClient {
	init {
		// After loading, every change saves itself; the save on stopping is the last word.
		IGConfig.load()
		ClientLifecycleEvent.Stopping.register { IGConfig.save() }
		ClientTickEvent.TickStart.register { TickTaskScheduler.client.tick(it) }
		OverlayHost.init()
		ClientLifecycleEvent.Stopping.register { OverlayHost.onClose() }
	}
}
