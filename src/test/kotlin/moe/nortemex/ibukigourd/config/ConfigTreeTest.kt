/*
 * Tests a config manager end to end through a mod-style config that declares every item kind
 * inside groups. The tests change the items, let the manager write them to a file under the game
 * directory, and read them back with a fresh manager. Before anything loads, each test points the
 * shared ConfigManager.gameDirectory at a new JUnit temp directory, so each test starts with no
 * saved file. Between them, the tests cover the save-and-load round trip, reporting of bad values
 * one item at a time, change notification, clamping and reset.
 */
package moe.nortemex.ibukigourd.config

import moe.nortemex.ibukigourd.config.item.ConfigKeybind
import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.config.item.ConfigVector2i
import moe.nortemex.ibukigourd.config.item.ToggleKeybind
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigSerdes
import moe.nortemex.nebula.config.item.ConfigBoolean
import moe.nortemex.nebula.config.item.ConfigEnum
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigMap
import moe.nortemex.nebula.config.item.ConfigRange
import org.joml.Vector2i
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.exists
import kotlin.io.path.writeText
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/** A mod's config written the way a mod author writes one: groups holding an item of every kind. */
private class ModConfig : ConfigManager("testmod") {
	val enabled = add(ConfigBoolean("enabled", true))
	val numbers = add(ConfigGroup("numbers"))
	val count = numbers.add(ConfigItem("count", 3, ConfigSerdes.INT))
	val size = numbers.add(ConfigRange("size", 64L, 16L, 1024L, ConfigSerdes.LONG))
	val ratio = numbers.add(ConfigRange("ratio", 0.5f, 0f, 1f, ConfigSerdes.FLOAT))
	val scale = numbers.add(ConfigItem("scale", 1.0, ConfigSerdes.DOUBLE))
	val misc = add(ConfigGroup("misc"))
	val title = misc.add(ConfigItem("title", "hi", ConfigSerdes.STRING))
	val unit = misc.add(ConfigEnum("unit", DurationUnit.SECONDS))
	val fade = misc.add(ConfigRange("fade", 150.milliseconds, Duration.ZERO, 2.seconds, ConfigSerdes.DURATION))
	val color = misc.add(ConfigItem("color", Color(0xFF336699.toInt()), ConfigSerdes.COLOR))
	val seeds = misc.add(ConfigList("seeds", listOf(Color(0xFF00FF00.toInt())), ConfigSerdes.COLOR))
	val aliases = misc.add(ConfigMap("aliases", mapOf("a" to 1), ConfigSerdes.STRING, ConfigSerdes.INT))
	val input = add(ConfigGroup("input"))
	val key = input.add(ConfigItem<KeyCode>("key", Keyboard.G, KeyCode))
	val open = input.add(ConfigKeybind("open", Keybind(listOf(Keyboard.K))))
	val toggle = input.add(ConfigToggleKeybind("toggle", false, Keybind(listOf(Keyboard.T))) {})
	val offset = input.add(ConfigVector2i("offset", Vector2i(0, 0), Vector2i(-10, -10), Vector2i(10, 10)))

	/**
	 * flattenNodes also yields the groups, and filtering to Config keeps only the items that hold
	 * values. The round-trip test compares two of these lists position by position, so both
	 * managers must flatten in the same order.
	 */
	val configs: List<Config<*>> get() = flattenNodes().filterIsInstance<Config<*>>()
}

class ConfigTreeTest {
	@TempDir
	lateinit var gameDir: Path

	@BeforeEach
	fun useTempGameDir() {
		// The manager resolves its file against this shared static, so it has to be set before any
		// ModConfig loads or saves.
		ConfigManager.gameDirectory = gameDir
	}

	@Test
	fun `changed values are saved under config and loaded back at the next start`() {
		val first = ModConfig()
		// load returns the list of failures, and it is empty here because no file exists yet.
		assertEquals(emptyList(), first.load(), "a missing file starts from the defaults")
		assertTrue(first.configs.all { it.isDefault })

		first.enabled.value = false
		first.count.value = 7
		first.size.value = 512L
		first.ratio.value = 0.25f
		first.scale.value = 2.5
		first.title.value = "changed"
		first.unit.value = DurationUnit.MINUTES
		first.fade.value = 1.5.seconds
		first.color.value = Color(0x80123456.toInt())
		first.seeds.value = listOf(Color(0xFFFF0000.toInt()), Color(0xFF0000FF.toInt()))
		first.aliases.value = mapOf("x" to 2, "y" to 3)
		first.key.value = Keyboard.LEFT_CONTROL
		first.open.value = Keybind(listOf(Keyboard.LEFT_CONTROL, Keyboard.K))
		first.toggle.value = ToggleKeybind(Keybind(listOf(Keyboard.G)), true)
		first.offset.value = Vector2i(3, -4)
		// No explicit save call is made, yet the file is expected to exist once the values have
		// been set.
		assertTrue(gameDir.resolve("config/testmod.json").exists())

		// A second manager on the same directory reads the file. None of its items may still hold
		// its default, and its values must match the first manager's in order.
		val next = ModConfig()
		assertEquals(emptyList(), next.load())
		assertTrue(next.configs.none { it.isDefault })
		assertEquals(first.configs.map { it.value }, next.configs.map { it.value })
	}

	@Test
	fun `a value of the wrong type is reported and keeps its default while the rest load`() {
		// The file puts a string where count expects an int and an object where key expects a key
		// code, while size and title are valid.
		gameDir.resolve("config").createDirectories()
		gameDir.resolve("config/testmod.json").writeText(
			"""{"numbers": {"count": "seven", "size": 128}, "misc": {"title": "loaded"}, "input": {"key": {"code": 1}}}"""
		)
		val config = ModConfig()
		val failures = config.load()

		// Each failure message starts with the item's dotted path (manager id, group, item) before
		// a colon, and only the two bad items are reported.
		assertEquals(listOf("testmod.numbers.count", "testmod.input.key"), failures.map { it.message!!.substringBefore(':') })
		// The failed items keep their defaults, 3 and G. The valid 128 lies inside size's range of
		// 16..1024, so it loads unchanged.
		assertEquals(3, config.count.value)
		assertEquals<KeyCode>(Keyboard.G, config.key.value)
		assertEquals(128L, config.size.value)
		assertEquals("loaded", config.title.value)
	}

	@Test
	fun `observers hear only real changes and reset restores the default`() {
		val config = ModConfig()
		config.load()
		val heard = mutableListOf<Any?>()
		config.count.observe { heard += it }
		config.open.observe { heard.add(it.keys) }

		// Both values equal the current ones: 3 is count's default, and a new Keybind with the
		// same key list counts as equal for open.
		config.count.value = 3
		config.open.value = Keybind(listOf(Keyboard.K))
		assertEquals(emptyList(), heard, "setting the current value notifies nobody")

		config.count.value = 9
		config.open.value = Keybind(listOf(Keyboard.G))
		// size has no observer here, and 5000 is above its upper bound of 1024.
		config.size.value = 5000L
		assertEquals(listOf<Any?>(9, listOf(Keyboard.G)), heard)
		assertEquals(1024L, config.size.value, "a range clamps what is set")

		// Both items now differ from their defaults, so each reset notifies and appends 3 and [K].
		config.count.resetDefault()
		config.open.resetDefault()
		assertTrue(config.count.isDefault && config.open.isDefault)
		assertEquals(listOf<Any?>(9, listOf(Keyboard.G), 3, listOf(Keyboard.K)), heard)
	}
}
