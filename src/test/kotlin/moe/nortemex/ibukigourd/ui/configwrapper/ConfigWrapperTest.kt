/*
 * Tests the config UI wrappers in three ways. UIWrappers.find is checked for the editor it picks
 * for each node type. ConfigUiWrapper and ConfigManagerWrapper are rendered in a PresetScene and
 * edited through semantics actions, and each test then reads the config item's value, which covers
 * the path from widget to config. The helpers behind lists, maps, fractions and the reset button
 * are called directly. Tabs and search use the real IGConfig tree, so their expected labels come
 * from its translations. Changes that recompose later are awaited with framesUntil.
 */
package moe.nortemex.ibukigourd.ui.configwrapper

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import moe.nortemex.ibukigourd.config.item.ConfigKeybind
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.input.Keyboard
import moe.nortemex.ibukigourd.mod.config.IGConfig
import moe.nortemex.ibukigourd.ui.preset.PresetScene
import moe.nortemex.ibukigourd.ui.util.Keyed
import moe.nortemex.ibukigourd.util.moveElement
import moe.nortemex.nebula.common.color.Color
import moe.nortemex.nebula.config.ConfigGroup
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigManager
import moe.nortemex.nebula.config.ConfigNode
import moe.nortemex.nebula.config.ConfigSerdes
import moe.nortemex.nebula.config.item.ConfigBoolean
import moe.nortemex.nebula.config.item.ConfigEnum
import moe.nortemex.nebula.config.item.ConfigList
import moe.nortemex.nebula.config.item.ConfigMap
import moe.nortemex.nebula.config.item.ConfigRange
import moe.nortemex.nebula.serialization.base.SerializeNull
import org.joml.Vector3d
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class ConfigWrapperTest {
	/**
	 * This serde suits value types with no built-in one. It writes SerializeNull and reads null,
	 * which is enough for nodes that are only dispatched or shown.
	 */
	private fun <T : Any> serde() = ConfigSerdes.of<T>("anything", { SerializeNull }) { null }

	@Test
	fun dispatcherPicksEachTypesEditorAttachedWrappersFirstAndUnsupportedOtherwise() {
		// Each node is paired with the wrapper object find must return for it.
		val cases = listOf<Pair<ConfigNode, ConfigUIWrapper<*>>>(
			ConfigGroup("g") to ConfigGroupUIWrapper,
			ConfigBoolean("b", false) to BooleanConfigUIWrapper,
			ConfigRange("i", 1, 0, 5, ConfigSerdes.INT) to IntUIWrapper,
			ConfigItem("l", 1L, ConfigSerdes.LONG) to LongUIWrapper,
			ConfigItem("f", 1f, ConfigSerdes.FLOAT) to FloatConfigUIWrapper,
			ConfigItem("d", 1.0, ConfigSerdes.DOUBLE) to DoubleConfigUIWrapper,
			ConfigItem("s", "", ConfigSerdes.STRING) to StringConfigUIWrapper,
			ConfigItem("t", 1.seconds, ConfigSerdes.DURATION) to DurationConfigUIWrapper,
			ConfigItem("v", Vector3d(), serde()) to Vector3dConfigUIWrapper,
			ConfigItem("c", Color(0), ConfigSerdes.COLOR) to ColorConfigUIWrapper,
			ConfigEnum("e", DurationUnit.SECONDS) to EnumConfigUIWrapper,
			ConfigList("sl", emptyList(), ConfigSerdes.STRING) to StringListUIWrapper,
			ConfigList("pl", listOf("a" to "b"), serde()) to StringPairListUIWrapper,
			ConfigMap("m", mapOf("a" to "b"), ConfigSerdes.STRING, ConfigSerdes.STRING) to StringMapUIWrapper,
		)
		// The node name is the assertion message, so a failure names its case.
		cases.forEach { (node, wrapper) -> assertSame(wrapper, UIWrappers.find(node), node.name) }

		// A wrapper attached with uiWrapper is returned instead of the built-in
		// BooleanConfigUIWrapper.
		val custom = object : ConfigUIWrapper<ConfigBoolean> {
			@Composable
			override fun content(it: ConfigBoolean) {
			}
		}
		assertSame(custom, UIWrappers.find(ConfigBoolean("own", true).uiWrapper(custom)))

		// A value of plain Any has no editor. find returns null and ConfigUiWrapper falls back to
		// showing "Unsupported".
		val odd = ConfigItem("odd", Any(), serde())
		assertNull(UIWrappers.find(odd))
		PresetScene { ConfigUiWrapper(odd) }.use { assertTrue(it.has("Unsupported")) }
	}

	@Test
	fun editorsWriteTheConfigAndResetAppearsWhenChanged() {
		val flag = ConfigBoolean("flag", false)
		val count = ConfigRange("count", 2, 0, 10, ConfigSerdes.INT)
		val text = ConfigItem("text", "a", ConfigSerdes.STRING)
		PresetScene {
			Column {
				ConfigUiWrapper(flag)
				ConfigUiWrapper(count)
				ConfigUiWrapper(text)
			}
		}.use { s ->
			assertFalse(s.has("Reset"))
			// The switch is found as the first clickable that carries a toggle state.
			s.click(s.clickables().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null })
			assertTrue(flag.value)
			// Half of the range 0..10 is 5.
			s.setSlider(0, 0.5f)
			assertEquals(5, count.value)
			// setText edits the first editable field, which here belongs to the string item.
			s.setText("hello")
			assertEquals("hello", text.value)
			// Several rows now differ from their defaults, so several Reset buttons exist.
			// click(text) takes the first match in layout order.
			s.click("Reset")
			assertFalse(flag.value, "the first reset button belongs to the switch row")
		}
	}

	@Test
	fun keybindChipFollowsAReset() {
		// F7 is the default and F8 the current value, so the chip shows F8 until the reset.
		val bind = ConfigKeybind("bind", Keybind(listOf(Keyboard.F7))).also { it.init() }
		bind.value = Keybind(listOf(Keyboard.F8))
		PresetScene { ConfigUiWrapper(bind) }.use { s ->
			assertTrue(s.has("F8"))
			bind.resetDefault()
			// The reset happens outside the UI, so the chip must pick it up on a later
			// recomposition.
			assertTrue(s.framesUntil { s.has("F7") && !s.has("F8") })
		}
	}

	@Test
	fun subGroupTabsSwitchTheRowsBothWays() {
		PresetScene { ConfigManagerWrapper(IGConfig) }.use { s ->
			// The label sits in a tip box of its own, so the click goes to the tab around it.
			val tab = { name: String -> s.clickables().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab && s.node(name).boundsInRoot.center in it.boundsInRoot } }
			// The Theme group's rows show first, and the Screens rows are hidden.
			assertTrue(s.has("Light Mode") && !s.has("Pause Game"))
			s.click(tab("Screens"))
			assertTrue(s.framesUntil { s.has("Pause Game") && !s.has("Light Mode") })
			s.click(tab("Theme"))
			assertTrue(s.framesUntil { s.has("Light Mode") && !s.has("Pause Game") })
		}
	}

	@Test
	fun searchFindsNodesByTranslatedTextAndByComment() {
		PresetScene { ConfigManagerWrapper(IGConfig) }.use { s ->
			assertTrue(s.has("Light Mode"))
			s.click("Search")
			// Opening search hides the rows until a query matches some.
			assertTrue(s.framesUntil { !s.has("Light Mode") })
			s.setText("Light Toasts")
			assertTrue(s.framesUntil { s.has("Light Toasts") && !s.has("Pause Game") })
			// This phrase comes from an item's comment, not its name, yet it still finds Pause
			// Game.
			s.setText("single-player game")
			assertTrue(s.framesUntil { s.has("Pause Game") && !s.has("Light Toasts") })
		}
	}

	@Test
	fun searchFindsAKeyItemByItsKey() {
		val manager = ConfigManager("keys").apply {
			add(ConfigItem<KeyCode>("bind", Keyboard.K, KeyCode))
			add(ConfigBoolean("other", false))
		}
		PresetScene { ConfigManagerWrapper(manager) }.use { s ->
			s.click("Search")
			assertTrue(s.framesUntil { !s.has("keys.config.other") })
			// The query is a regex anchored to the whole text, so only the key K matches.
			s.setText("^K$")
			assertTrue(s.framesUntil { s.has("keys.config.bind") })
			assertFalse(s.has("keys.config.other"))
		}
	}

	@Test
	fun listDialogAddsAndRemovesAndMovesEntries() {
		val names = ConfigList("names", listOf("a", "b"), ConfigSerdes.STRING)
		PresetScene { ConfigUiWrapper(names) }.use { s ->
			s.click("Edit")
			// Trace: [a, b] plus Add gives [a, b, ""]. The first remove press arms it and the
			// second removes a, leaving [b, ""].
			s.click("Add")
			val remove = { s.clickables().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Remove") == true } }
			s.click(remove())
			s.click(remove()) // the second press confirms
			s.click("Confirm")
			assertEquals(listOf("b", ""), names.value)
		}
		val data = mutableListOf(Keyed(1, "x"), Keyed(2, "y"))
		// addEntry appends z under a new key. moveElement(2, 0) brings it to the front, and
		// commitList drops the keys.
		addEntry(data, "z")
		data.moveElement(2, 0)
		assertEquals(listOf("z", "x", "y"), commitList(data))
	}

	@Test
	fun fractionsClampAndMapKeysMustBeUnique() {
		// fraction gives a value's place in its range. 5 in 0..10 is 0.5, and 20 in 0L..10L clamps
		// to 1. The empty range 3..3 gives 0 instead of dividing by zero.
		assertEquals(0.5f, fraction(0..10, 5))
		assertEquals(1f, fraction(0L..10L, 20L))
		assertEquals(0f, fraction(3..3, 3))
		// 1 in 0.0..4.0 is 0.25. The Duration form returns a Double.
		assertEquals(0.25f, (0.0..4.0).fraction(1.0))
		assertEquals(0.5, 5.seconds.fraction(0.seconds..10.seconds))

		val entries = listOf(Keyed(1, MapEntry("a", "1")), Keyed(2, MapEntry("b", "2")))
		assertEquals(mapOf("a" to "1", "b" to "2"), commitMap(entries))
		// A third entry reuses key a. isDuplicateKey flags a but not b, and commitMap returns null
		// instead of a map.
		val clash = entries + Keyed(3, MapEntry("a", "3"))
		assertTrue(isDuplicateKey(clash, "a"))
		assertFalse(isDuplicateKey(clash, "b"))
		assertNull(commitMap(clash))
	}

	@Test
	fun resetShowsOnlyForChangedResettableValues() {
		val item = ConfigBoolean("r", false)
		// showsReset needs both a changed value and a true flag. At the default false, it never
		// shows.
		assertFalse(showsReset(item, true))
		item.value = true
		assertTrue(showsReset(item, true))
		assertFalse(showsReset(item, false))
		// A group holds no value, so it never shows a reset.
		assertFalse(showsReset(ConfigGroup("g"), true))
	}
}
