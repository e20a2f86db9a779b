// Stand-in for Minecraft's net.minecraft.client.main.Main: the host's start. It opens the stand-in client
// (a hidden GLFW window; run it under xvfb-run), constructs the mods named on the command line as a loader
// would (each with its ModContainer), runs ticks and frames in real time (20 ticks/s), replays an input script
// and writes screenshots. The mods' mixins apply when it runs under the stand-in loader's class loader
// (-Djava.system.class.loader=net.neoforged.fml.loading.TransformingClassLoader).
//
//   Main [--mod CLASS]... [--screen CLASS#METHOD] [--script FILE] [--run "CMD; CMD; ..."]
//        [--size WxH] [--scale N] [--gamedir DIR]
//
// Script commands (coordinates in GUI units): click X Y [left|right|middle], press X Y [button],
// release, move X Y, scroll X Y DY, key [ctrl+|shift+|alt+|super+]NAME (GLFW key name, e.g. ESCAPE, A,
// LEFT), type TEXT, wait N (ticks), shot FILE.png, open CLASS#METHOD, config MODID (the mod's config screen, as
// the mod list's Config button opens it), resize W H (pixels), quit. Lines starting with # are skipped.
package net.minecraft.client.main

import java.io.File
import javax.imageio.ImageIO
import moe.nortemex.nebula.config.ConfigManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.Screen
import net.minecraft.server.MinecraftServer
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import org.lwjgl.glfw.GLFW
import org.lwjgl.glfw.GLFW.*
import kotlin.math.min
import kotlin.system.exitProcess

object Main {
	private const val TICK_NANOS = 50_000_000L
	private const val FRAME_NANOS = 16_666_667L

	private lateinit var mc: Minecraft
	private var nextTick = 0L
	private var heldButton = -1
	private var server: MinecraftServer? = null
	private val containers = mutableMapOf<String, ModContainer>()

	@JvmStatic
	fun main(args: Array<String>) {
		val mods = mutableListOf<String>()
		val script = mutableListOf<String>()
		var screen: String? = null
		var width = 854
		var height = 480
		var scale = 0
		var gameDir = File("run")
		var i = 0
		fun next() = args.getOrElse(++i) { error("missing value after ${args[i - 1]}") }
		while (i < args.size) {
			when (val a = args[i]) {
				"--mod" -> mods += next()
				"--screen" -> screen = next()
				"--script" -> script += File(next()).readLines()
				"--run" -> script += next().split(';')
				"--size" -> next().split('x').let { width = it[0].toInt(); height = it[1].toInt() }
				"--scale" -> scale = next().toInt()
				"--gamedir" -> gameDir = File(next())
				else -> error("unknown argument $a")
			}
			i++
		}

		start(mods, screen, gameDir, width, height, scale)
		try {
			for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
				println("> $line")
				try {
					if (!run(line)) break
				} catch (t: Throwable) {
					System.err.println("error in '$line':")
					t.printStackTrace()
				}
			}
		} finally {
			stop()
			mc.window.close()
		}
		exitProcess(0)
	}

	/**
	 * Starts the client, constructs each mod's entry class with its container (as a loader would),
	 * finishes loading, starts the server, receives its commands and opens [screen] (CLASS#METHOD) if given.
	 */
	@JvmStatic
	fun start(mods: List<String>, screen: String? = null, gameDir: File = File("run"), width: Int = 854, height: Int = 480, scale: Int = 0): Minecraft {
		mc = Minecraft.start(gameDir, width, height, scale)
		// where the mods' config files live (a loader tells the config library this)
		ConfigManager.gameDirectory = mc.gameDirectory.toPath()
		for (name in mods) {
			val cls = Class.forName(name)
			val container = ModContainer(cls.getAnnotation(Mod::class.java)?.value ?: name)
			containers[container.modId] = container
			// an entry class takes its container, or nothing
			val withContainer = cls.constructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(ModContainer::class.java)) }
			if (withContainer != null) withContainer.newInstance(container) else cls.getDeclaredConstructor().newInstance()
		}
		mc.onGameLoadFinished()
		server = MinecraftServer().apply { initServer() }
		mc.player?.connection?.handleCommands()
		nextTick = System.nanoTime()
		screen?.let { open(it) }
		frame()
		return mc
	}

	/** Stops the server, then the client (the window stays for the JVM's life). */
	@JvmStatic
	fun stop() {
		server?.stopServer()
		server = null
		mc.stop()
	}

	/** Runs one script command, then one frame; false means quit. */
	@JvmStatic
	fun run(line: String): Boolean {
		val go = command(line.trim())
		frame()
		return go
	}

	private fun command(line: String): Boolean {
		val cmd = line.substringBefore(' ')
		val rest = line.substringAfter(' ', "").trim()
		val p = rest.split(Regex("\\s+"))
		// the cursor to (p[0], p[1]) in GUI units
		fun moveTo() = mc.mouseHandler.onMove(p[0].toDouble() * mc.window.guiScale, p[1].toDouble() * mc.window.guiScale)
		when (cmd) {
			"click", "press" -> {
				val button = button(p.getOrNull(2))
				moveTo()
				mc.mouseHandler.onButton(button, GLFW_PRESS, 0)
				heldButton = button
				if (cmd == "click") {
					frame()
					release()
				}
			}
			"release" -> release()
			"move" -> moveTo()
			"scroll" -> {
				moveTo()
				mc.mouseHandler.onScroll(0.0, p[2].toDouble())
			}
			"key" -> key(rest)
			"type" -> rest.codePoints().forEach { typeChar(it) }
			"wait" -> repeat(rest.toInt()) { tickAndFrames() }
			"shot" -> shot(File(rest))
			"open" -> open(rest)
			"config" -> mc.setScreen(containers.getValue(rest).let { it.getCustomExtension(IConfigScreenFactory::class.java).get().createScreen(it, mc.screen) })
			"resize" -> mc.resizeDisplay(p[0].toInt(), p[1].toInt())
			"quit" -> return false
			else -> error("unknown command '$cmd'")
		}
		return true
	}

	private fun button(name: String?): Int = when (name?.lowercase()) {
		null, "left" -> GLFW_MOUSE_BUTTON_LEFT
		"right" -> GLFW_MOUSE_BUTTON_RIGHT
		"middle" -> GLFW_MOUSE_BUTTON_MIDDLE
		else -> name.toInt()
	}

	private fun release() {
		if (heldButton < 0) return
		mc.mouseHandler.onButton(heldButton, GLFW_RELEASE, 0)
		heldButton = -1
	}

	/** Presses the modifier keys, then the key; holds them for one tick (so per-tick key polling sees them); releases. */
	private fun key(spec: String) {
		val parts = spec.split('+')
		var mods = 0
		val modKeys = parts.dropLast(1).map {
			when (it.lowercase()) {
				"shift" -> GLFW_MOD_SHIFT to GLFW_KEY_LEFT_SHIFT
				"ctrl", "control" -> GLFW_MOD_CONTROL to GLFW_KEY_LEFT_CONTROL
				"alt" -> GLFW_MOD_ALT to GLFW_KEY_LEFT_ALT
				"super" -> GLFW_MOD_SUPER to GLFW_KEY_LEFT_SUPER
				else -> error("unknown modifier '$it'")
			}
		}
		val key = GLFW::class.java.getField("GLFW_KEY_" + parts.last().uppercase()).getInt(null)
		val kh = mc.keyboardHandler
		for ((bit, k) in modKeys) {
			kh.keyPress(k, glfwGetKeyScancode(k), GLFW_PRESS, mods)
			mods = mods or bit
		}
		kh.keyPress(key, glfwGetKeyScancode(key), GLFW_PRESS, mods)
		tickAndFrames()
		kh.keyPress(key, glfwGetKeyScancode(key), GLFW_RELEASE, mods)
		for ((bit, k) in modKeys.reversed()) {
			mods = mods and bit.inv()
			kh.keyPress(k, glfwGetKeyScancode(k), GLFW_RELEASE, mods)
		}
	}

	/** Delivers a typed character through the window's current GLFW char callback (a Compose screen installs its own). */
	private fun typeChar(codepoint: Int) {
		val handle = mc.window.handle()
		val callback = glfwSetCharCallback(handle, null)
		glfwSetCharCallback(handle, callback)
		callback?.invoke(handle, codepoint)
	}

	/** Calls a static factory CLASS#METHOD (no parameter, or the current screen) and opens what it returns. */
	private fun open(spec: String) {
		val cls = Class.forName(spec.substringBefore('#'))
		val name = spec.substringAfter('#')
		val method = cls.methods.first { it.name == name && it.parameterCount <= 1 }
		val target = if (java.lang.reflect.Modifier.isStatic(method.modifiers)) null else cls.getField("INSTANCE").get(null)
		val screen = (if (method.parameterCount == 0) method.invoke(target) else method.invoke(target, mc.screen)) as Screen?
		mc.setScreen(screen)
	}

	private fun shot(file: File) {
		mc.extractFrame(1f)
		file.absoluteFile.parentFile?.mkdirs()
		ImageIO.write(mc.renderFrame(), "png", file)
		println("[shot] ${file.path}")
	}

	/** One tick, then frames until the next tick is due (real time). */
	private fun tickAndFrames() {
		// after a slow step, start counting from now instead of catching up
		if (System.nanoTime() - nextTick > TICK_NANOS) nextTick = System.nanoTime()
		mc.tick()
		nextTick += TICK_NANOS
		do {
			frame()
			val wait = min(FRAME_NANOS, nextTick - System.nanoTime())
			if (wait > 0) Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
		} while (System.nanoTime() < nextTick)
	}

	/** Polls window events and extracts one GUI frame (the Compose scenes draw here). */
	private fun frame() {
		glfwPollEvents()
		try {
			mc.extractFrame(0f)
		} catch (t: Throwable) {
			System.err.println("error while rendering a frame:")
			t.printStackTrace()
		}
	}
}
