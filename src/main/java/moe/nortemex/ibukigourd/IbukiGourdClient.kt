package moe.nortemex.ibukigourd

import moe.nortemex.ibukigourd.event.events.client.ClientLifecycleEvent
import moe.nortemex.ibukigourd.event.events.client.ClientTickEvent
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.mod.ui.createIbukiGourdScreen
import moe.nortemex.ibukigourd.task.TickTaskScheduler
import moe.nortemex.ibukigourd.task.client
import moe.nortemex.ibukigourd.ui.overlay.OverlayHost
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.gui.IConfigScreenFactory

/**
 * The mod's client entry point: the game's loader constructs it once at start-up, with its
 * container, where the settings screen is registered as the mod list's config screen.
 *
 * Key input reaches [moe.nortemex.ibukigourd.input.InputHandler] through the game's keyboard and
 * mouse hooks (the mixins), so it needs no wiring here.
 */
@Mod("ibukigourd")
class IbukiGourdClient(container: ModContainer) {
	init {
		// After loading, every change saves itself; the save on stopping is the last word.
		IGConfig.load()
		ClientLifecycleEvent.Stopping.register { IGConfig.save() }
		// The scheduler advances at the start of each client tick, before the game's own tick
		// work.
		ClientTickEvent.TickStart.register { TickTaskScheduler.client.tick(it) }
		OverlayHost.init()
		// The overlay is set up once at start-up and closed when the client stops.
		ClientLifecycleEvent.Stopping.register { OverlayHost.onClose() }
		// The mod list's config button opens the settings screen, with the mod list's screen as
		// its parent.
		container.registerExtensionPoint(IConfigScreenFactory::class.java, IConfigScreenFactory { _, parent -> createIbukiGourdScreen(parent) })
	}
}
