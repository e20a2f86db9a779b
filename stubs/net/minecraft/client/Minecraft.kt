// Stand-in for Minecraft's net.minecraft.client.Minecraft: only the members this project calls, plus the
// start, tick and frame steps the stand-in host (net.minecraft.client.main.Main) drives.
package net.minecraft.client

import com.mojang.blaze3d.pipeline.TextureTarget
import com.mojang.blaze3d.platform.Window
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.Gui
import net.minecraft.client.gui.GuiGraphicsExtractor
import net.minecraft.client.gui.render.GuiRenderer
import net.minecraft.client.gui.screens.PauseScreen
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.multiplayer.ClientPacketListener
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.item.ItemModelResolver
import net.minecraft.client.renderer.state.gui.GuiRenderState
import net.minecraft.client.renderer.texture.TextureManager
import net.minecraft.client.sounds.SoundManager
import net.minecraft.server.packs.resources.ReloadableResourceManager
import net.minecraft.server.packs.resources.ResourceManager

/**
 * The client: window, font, resources, textures, HUD, input handlers and the open screen.
 * There is no world: [level] stays null; [player] is a stand-in whose connection prints what it sends.
 * As an [Executor] it runs the tasks it is given on its own thread, at the start of each frame.
 */
class Minecraft private constructor(
	/** Where the game keeps its files (config/ lives here). */
	@JvmField val gameDirectory: File,
	val window: Window,
) : Executor {
	val font = Font()
	val resourceManager: ResourceManager = ReloadableResourceManager()
	val textureManager = TextureManager(resourceManager)
	val soundManager = SoundManager()
	val options = Options()
	val gui = Gui()
	val narrator = GameNarrator()
	val itemModelResolver = ItemModelResolver()
	val mouseHandler = MouseHandler(this)
	val keyboardHandler = KeyboardHandler(this)
	/**
	 * A player exists even though level is null; in the game both stay null until a world is
	 * joined.
	 */
	val player: LocalPlayer? = LocalPlayer(ClientPacketListener())
	val level: ClientLevel? = null

	/** What the GUI submitted in the last frame. */
	val guiRenderState = GuiRenderState()

	private var currentScreen: Screen? = null

	/** The open screen, or null in game. */
	val screen: Screen? get() = currentScreen

	/**
	 * Opens [screen] (null closes): the old screen's removed() runs first, then the new one is
	 * laid out at the GUI-scaled window size, as in the game.
	 */
	fun setScreen(screen: Screen?) {
		val old = currentScreen
		if (old != null && screen !== old) old.removed()
		// With no level, a null screen leaves no screen open here; the game opens the title screen
		// instead.
		currentScreen = screen
		screen?.init(this, window.guiScaledWidth, window.guiScaledHeight)
	}

	/** Opens the game menu (Escape in game does this). */
	fun pauseGame() {
		setScreen(PauseScreen())
	}

	/** Loading is done: the loader has constructed the mods (the host calls this once at start). */
	fun onGameLoadFinished() {}

	/** The client is stopping (the host calls this at quit; the window stays for the JVM's life). */
	fun stop() {}

	/** One client tick (20 per second in the game). */
	fun tick() {
		gui.tick()
	}

	private val tasks = ConcurrentLinkedQueue<Runnable>()

	/** Queues [task] to run on the game's thread. */
	override fun execute(task: Runnable) {
		tasks.add(task)
	}

	/** Extracts one GUI frame into [guiRenderState]: the world, the HUD, the screen, then tooltips. */
	fun extractFrame(partialTick: Float) {
		// the queued tasks run first, as the game's event loop runs them each frame
		while (true) (tasks.poll() ?: break).run()
		guiRenderState.reset()
		val scale = window.guiScale
		val mx = (mouseHandler.xpos() / scale).toInt()
		val my = (mouseHandler.ypos() / scale).toInt()
		val g = GuiGraphicsExtractor(this, guiRenderState, mx, my)
		renderLevel(g)
		gui.extractRenderState(g)
		screen?.extractRenderState(g, mx, my, partialTick)
		g.renderDeferredElements()
	}

	/** The world behind the GUI; the stand-in has no world to draw, so it is a plain sky-coloured fill. */
	private fun renderLevel(g: GuiGraphicsExtractor) {
		g.fill(0, 0, g.guiWidth(), g.guiHeight(), 0xFF78A7FF.toInt())
	}

	/** Composites the last extracted frame into an image of the window's size (what a screenshot shows). */
	fun renderFrame(): BufferedImage =
		TextureTarget("frame", window.width, window.height, false).also {
			// cleared to black first, as the game clears its main target each frame
			it.colorImage.createGraphics().apply { color = java.awt.Color.BLACK; fillRect(0, 0, it.width, it.height) }.dispose()
			GuiRenderer(guiRenderState, it, window.guiScale).render()
		}.colorImage

	/** Resizes the window and lays the open screen out again at the new GUI size. */
	fun resizeDisplay(width: Int, height: Int) {
		window.setSize(width, height)
		screen?.resize(window.guiScaledWidth, window.guiScaledHeight)
	}

	companion object {
		private var instance: Minecraft? = null

		/** The client; if the host has not started one, a default one is started (854×480, a temporary game directory). */
		@JvmStatic
		fun getInstance(): Minecraft = instance ?: start(Files.createTempDirectory("minecraft").toFile(), 854, 480, 0)

		/**
		 * Opens the window and makes the client. [guiScale] 0 is "Auto". There is one client per
		 * JVM: once one runs, this returns it unchanged.
		 */
		@JvmStatic
		@Synchronized
		fun start(gameDirectory: File, width: Int, height: Int, guiScale: Int): Minecraft {
			instance?.let { return it }
			gameDirectory.mkdirs()
			return Minecraft(gameDirectory, Window(width, height, "Minecraft", guiScale)).also {
				instance = it
				it.keyboardHandler.setup()
				it.mouseHandler.setup()
			}
		}
	}
}
