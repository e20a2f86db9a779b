/*
 * A sample client mod whose config holds one item of each kind the config screen can edit.
 * Construction loads that config, then hooks a tick counter and the mod list's config screen onto
 * it. The tick-end listener and the greet keybind share state: the listener raises ticks while the
 * counting toggle is enabled, and the keybind's message reads ticks and greeting when the key is
 * pressed. ticks is a plain property that is never added to the config tree.
 */
package moe.nortemex.example

import kotlin.time.Duration.Companion.seconds
import moe.nortemex.ibukigourd.config.item.ConfigKeybind
import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.config.item.ConfigVector2d
import moe.nortemex.ibukigourd.config.item.ConfigVector2f
import moe.nortemex.ibukigourd.config.item.ConfigVector2i
import moe.nortemex.ibukigourd.config.item.ConfigVector3d
import moe.nortemex.ibukigourd.config.item.ConfigVector3f
import moe.nortemex.ibukigourd.config.item.ConfigVector3i
import moe.nortemex.ibukigourd.event.events.client.ClientTickEvent
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.ui.ComposePopupScreen
import moe.nortemex.ibukigourd.ui.ComposeScreen
import moe.nortemex.ibukigourd.ui.configwrapper.ConfigManagerWrapper
import moe.nortemex.ibukigourd.util.chatMessage
import moe.nortemex.ibukigourd.util.mc
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigSerdes
import moe.nortemex.nebula.config.item.ConfigBoolean
import moe.nortemex.nebula.config.item.ConfigEnum
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigMap
import moe.nortemex.nebula.config.item.ConfigRange
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import net.minecraft.client.gui.screens.Screen
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.gui.IConfigScreenFactory
import org.joml.Vector2d
import org.joml.Vector2f
import org.joml.Vector2i
import org.joml.Vector3d
import org.joml.Vector3f
import org.joml.Vector3i

/** The example's client entry point: the game's loader constructs it once at start-up, with its container. */
@Mod("example")
class ExampleMod(container: ModContainer) {
	/**
	 * Loading comes first, so the tick listener and the screen start from the saved values, not
	 * the defaults.
	 */
	init {
		ExampleConfig.load()
		// This runs at each tick end but counts only while the toggle's enabled flag is set; ticks
		// starts at 0 and nothing here resets it.
		ClientTickEvent.TickEnd.register { if (ExampleConfig.counting.enabled) ExampleConfig.ticks++ }
		// The factory ignores its first argument and passes the mod list's screen on as the
		// parent.
		container.registerExtensionPoint(IConfigScreenFactory::class.java, IConfigScreenFactory { _, parent -> exampleConfigScreen(parent) })
	}
}

/** The example's config screen; a mod list opens it with its own screen as [parent]. */
fun exampleConfigScreen(parent: Screen? = mc.screen): ComposeScreen =
	ComposePopupScreen(parentScreen = parent) { ConfigManagerWrapper(ExampleConfig) }

/**
 * In this file, Mood is used only as the value type of the mood item.
 */
enum class Mood { HAPPY, SLEEPY }

// Pairs have no built-in serde: each one is stored as an array of two strings.
private val stringPair = ConfigSerdes.of<Pair<String, String>>("a pair of strings", {
	// Pairs are written first, then second, so ("left", "right") becomes ["left", "right"]. When
	// reading, non-primitive elements are dropped before the size check, and anything that does
	// not leave exactly two strings reads as null.
	SerializeArray(SerializePrimitive(it.first), SerializePrimitive(it.second))
}) { data -> (data as? SerializeArray)?.mapNotNull { (it as? SerializePrimitive)?.asString }?.takeIf { it.size == 2 }?.let { it[0] to it[1] } }

/** One item of each kind the config screen can edit; saved as `config/example.json`. */
object ExampleConfig : ConfigManager("example") {
	/** Client ticks counted while [counting] is on. */
	var ticks = 0

	/**
	 * The property is delegated, so each read gives the item's current value.
	 */
	var greeting: String by add(ConfigItem("greeting", "Hello", ConfigSerdes.STRING))

	/**
	 * The key is G in the default InGame environment. The message is built when the action runs,
	 * so it shows the greeting and tick count at the moment of the press.
	 */
	val greet = add(ConfigKeybind("greet", Keybind(listOf(Keyboard.G)) {
		mc.chatMessage("$greeting! $ticks ticks counted so far.")
	}))

	/**
	 * The toggle starts enabled, with H as its key. The tick listener reads its enabled flag on
	 * every tick.
	 */
	val counting = add(ConfigToggleKeybind("counting", true, Keybind(listOf(Keyboard.H))) {})

	/**
	 * These items enter this manager's tree only once the init block below adds the group.
	 */
	object Values : ConfigGroup("values") {
		val flag = add(ConfigBoolean("flag", true))
		val mood = add(ConfigEnum("mood", Mood.HAPPY))
		// The arguments are the default 5, then the bounds 0 and 10.
		val count = add(ConfigRange("count", 5, 0, 10, ConfigSerdes.INT))
		// 1L shl 40 is 1,099,511,627,776, which is past Int's range, so this item uses the LONG
		// serde.
		val big = add(ConfigItem("big", 1L shl 40, ConfigSerdes.LONG))
		val ratio = add(ConfigItem("ratio", 0.5f, ConfigSerdes.FLOAT))
		val precise = add(ConfigRange("precise", 0.25, 0.0, 1.0, ConfigSerdes.DOUBLE))
		val delay = add(ConfigItem("delay", 1.5.seconds, ConfigSerdes.DURATION))
		// KeyCode's companion is passed as the serde, and the explicit type argument makes the
		// item's type KeyCode.
		val key = add(ConfigItem<KeyCode>("key", Keyboard.K, KeyCode))
		// As a literal, 0xFF3F7FBF is a Long. toInt() keeps its low 32 bits, which gives a
		// negative Int.
		val color = add(ConfigItem("color", Color(0xFF3F7FBF.toInt()), ConfigSerdes.COLOR))
		// The arguments follow the same pattern as ConfigRange: default, then lower and upper
		// bound. Vector2f(0f) and Vector2f(10f) fill every component with one number.
		val size2f = add(ConfigVector2f("size2f", Vector2f(1f, 2f), Vector2f(0f), Vector2f(10f)))
		val size2i = add(ConfigVector2i("size2i", Vector2i(1, 2), Vector2i(0), Vector2i(10)))
		val size2d = add(ConfigVector2d("size2d", Vector2d(1.0, 2.0), Vector2d(0.0), Vector2d(10.0)))
		val pos3f = add(ConfigVector3f("pos3f", Vector3f(1f, 2f, 3f), Vector3f(0f), Vector3f(10f)))
		val pos3i = add(ConfigVector3i("pos3i", Vector3i(1, 2, 3), Vector3i(0), Vector3i(10)))
		val pos3d = add(ConfigVector3d("pos3d", Vector3d(1.0, 2.0, 3.0), Vector3d(0.0), Vector3d(10.0)))
		val names = add(ConfigList("names", listOf("Alice", "Bob"), ConfigSerdes.STRING))
		// Each pair goes through the stringPair serde defined above.
		val pairs = add(ConfigList("pairs", listOf("left" to "right"), stringPair))
		// Keys and values both use the string serde.
		val aliases = add(ConfigMap("aliases", mapOf("hi" to "hello"), ConfigSerdes.STRING, ConfigSerdes.STRING))
	}

	/**
	 * Adding Values here puts it in this manager's tree under the name values.
	 */
	init {
		add(Values)
	}
}
