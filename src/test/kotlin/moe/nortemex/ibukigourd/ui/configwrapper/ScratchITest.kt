package moe.nortemex.ibukigourd.ui.configwrapper

import moe.nortemex.ibukigourd.ui.preset.PresetScene
import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigSerdes
import moe.nortemex.nebula.serialization.base.SerializeNull
import org.joml.Vector2i
import org.joml.Vector2ic
import org.joml.Vector3d
import org.joml.Vector3dc
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class ScratchITest {
	private fun <T : Any> serde() = ConfigSerdes.of<T>("anything", { SerializeNull }) { null }

	@Test
	fun vectors() {
		val v = ConfigItem<Vector3dc>("v", Vector3d(1.0, 2.0, 3.0), serde())
		PresetScene { Vector3dConfigWrapper(v) }.use { s ->
			assertTrue(s.has("x") && s.has("y") && s.has("z"))
			s.setText("7")
			assertEquals(Vector3d(7.0, 2.0, 3.0), v.value)
			v.value = Vector3d(7.0, 5.0, 6.0)
			s.frames()
			assertTrue(s.has("5.0"), "field follows")
			s.setText("8")
			assertEquals(Vector3d(8.0, 5.0, 6.0), v.value)
		}
		val w = ConfigItem<Vector2ic>("w", Vector2i(1, 2), serde())
		PresetScene { Vector2iConfigWrapper(w) }.use { s ->
			assertTrue(s.has("x") && s.has("y"))
			s.setText("9")
			assertEquals(Vector2i(9, 2), w.value)
		}
	}

	@Test
	fun headers() {
		val m = moe.nortemex.nebula.config.item.ConfigMap("m", mapOf("a" to "b"), ConfigSerdes.STRING, ConfigSerdes.STRING)
		PresetScene { StringMapConfigWrapper(m) }.use { s ->
			s.click("Edit")
			for (t in listOf("Move", "Key", "Value", "Remove")) println("MAP $t " + s.node(t).boundsInRoot)
		}
		val l = moe.nortemex.nebula.config.item.ConfigList("l", listOf("a"), ConfigSerdes.STRING)
		PresetScene { StringListConfigWrapper(l) }.use { s ->
			s.click("Edit")
			for (t in listOf("Move", "Content", "Remove")) println("LIST $t " + s.node(t).boundsInRoot)
		}
		val p = moe.nortemex.nebula.config.item.ConfigList("p", listOf("a" to "b"), serde<Pair<String, String>>())
		PresetScene { StringPairListConfigWrapper(p) }.use { s ->
			s.click("Edit")
			for (t in listOf("Move", "First", "Second", "Remove")) println("PAIR $t " + s.node(t).boundsInRoot)
		}
	}
}
