/*
 * Tests the mod's own IGConfig singleton and two of its item kinds. The first test saves changes
 * to the game directory and reloads them; the others cover a toggle keybind's notification rules,
 * and the clamping and array serialisation of a 3D vector item. Because IGConfig is a shared
 * object, the first test resets every item in a finally block so that later tests see the defaults
 * again.
 */
package moe.nortemex.ibukigourd.config

import moe.nortemex.ibukigourd.config.item.ConfigToggleKeybind
import moe.nortemex.ibukigourd.config.item.ConfigVector3f
import moe.nortemex.ibukigourd.config.item.ToggleKeybind
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.mod.config.ThemeLightModeWrapper
import moe.nortemex.ibukigourd.ui.configwrapper.UIWrappers
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.serialization.DeserializationException
import moe.nortemex.nebula.serialization.base.SerializeArray
import moe.nortemex.nebula.serialization.base.SerializePrimitive
import org.joml.Vector3f
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.time.Duration.Companion.seconds

class IGConfigTest {
	@TempDir
	lateinit var gameDir: Path

	@Test
	fun `IGConfig saves its changes to the game directory and loads them at the next start`() {
		// This is set before load so that IGConfig reads and writes config/ibukigourd.json under
		// this test's temp directory.
		ConfigManager.gameDirectory = gameDir
		IGConfig.load()
		val configs = IGConfig.flattenNodes().filterIsInstance<Config<*>>()
		try {
			IGConfig.Gui.Theme.lightMode = true
			IGConfig.Gui.Screen.fadeInDuration = 1.seconds
			IGConfig.Gui.Scroller.scrollMultiplier = 2f
			val file = gameDir.resolve("config/ibukigourd.json")
			// The saved text is kept and written back after the reset below, so the reload reads
			// the changed values.
			val saved = file.readText()
			assertContains(saved, "\"lightMode\": true")

			configs.forEach { it.resetDefault() }
			assertFalse(IGConfig.Gui.Theme.lightMode)
			file.writeText(saved)
			assertEquals(emptyList(), IGConfig.load())

			// applyScrollMultiplier(3f) giving 6f shows that the loaded multiplier of 2 is
			// applied.
			assertEquals(listOf(true, 1.seconds, 6f), listOf(IGConfig.Gui.Theme.lightMode, IGConfig.Gui.Screen.fadeInDuration, IGConfig.Gui.Scroller.applyScrollMultiplier(3f)))
			// The Theme group's first child is expected to resolve to ThemeLightModeWrapper in the
			// UI wrapper registry.
			assertEquals(ThemeLightModeWrapper, UIWrappers.find(IGConfig.Gui.Theme.children.first()))
		} finally {
			configs.forEach { it.resetDefault() }
		}
	}

	@Test
	fun `a toggle keybind notifies once per change, and its keybind's own notice counts`() {
		ConfigManager.gameDirectory = gameDir
		val toggle = ConfigToggleKeybind("toggle", false, Keybind(listOf(Keyboard.H))) {}
		// An anonymous manager named notify holds the toggle and is loaded, so the item has a
		// parent before it is observed.
		object : ConfigManager("notify") {}.apply { add(toggle) }.load()
		var notices = 0
		toggle.observe { notices++ }

		// Going from (H, false) to (H, true) changes only enabled, which gives one notice.
		toggle.value = ToggleKeybind(Keybind(listOf(Keyboard.H)), true)
		assertEquals(1, notices, "enabled alone")
		// Both the keys and enabled change here, yet the count rises by just one.
		toggle.value = ToggleKeybind(Keybind(listOf(Keyboard.N)), false)
		assertEquals(2, notices, "enabled and keys: only the keybind's notice")
		// Setting the same value again, and enabled to false when it already is false, gives no
		// notice.
		toggle.value = ToggleKeybind(Keybind(listOf(Keyboard.N)), false)
		toggle.enabled = false
		assertEquals(2, notices, "no change, no notice")
		// Resetting to (H, false) is a real change, so it adds a third notice and restores H.
		toggle.resetDefault()
		assertEquals(listOf(3, Keyboard.H), listOf(notices, toggle.keybind.keys.single()))
	}

	@Test
	fun `a vector item clamps each component and round trips as an array`() {
		// The default is the zero vector, with bounds of -1 and 1 on every component.
		val v = ConfigVector3f("v", Vector3f(), Vector3f(-1f), Vector3f(1f))
		// Each component is clamped on its own: 2 becomes 1, -0.5 is kept, and -3 becomes -1.
		v.value = Vector3f(2f, -0.5f, -3f)
		assertEquals(Vector3f(1f, -0.5f, -1f), v.value)
		val data = v.serialization()
		v.resetDefault()
		v.deserialization(data)
		assertEquals(Vector3f(1f, -0.5f, -1f), v.value)

		// An array of one element cannot fill three components and fails with
		// DeserializationException.
		assertFailsWith<DeserializationException> { v.deserialization(SerializeArray(SerializePrimitive(1f))) }
		// A default outside the bounds (2 > 1) is rejected at construction.
		assertFailsWith<IllegalArgumentException> { ConfigVector3f("bad", Vector3f(2f), Vector3f(-1f), Vector3f(1f)) }
	}
}
