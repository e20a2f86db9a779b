package moe.nortemex.ibukigourd.mod

import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import net.minecraft.client.Minecraft
import net.minecraft.client.main.Main

class IbukiGourdScreenTest {
	private lateinit var mc: Minecraft

	@AfterTest
	fun close() {
		// Closes the screen opened by the test, so the next test starts in game.
		mc.setScreen(null)
	}

	// The snake's head is drawn in this colour; no other page uses it.
	private fun snakeShown(): Boolean {
		val image = mc.renderFrame()
		// The pixel must match exactly, alpha included.
		return (0 until image.height).any { y -> (0 until image.width).any { x -> image.getRGB(x, y) == 0xFF17E5E5.toInt() } }
	}

	@Test
	fun drawerButtonAndEasterEggsItemShowThatPage() {
		// As the README starts it: the mod's entry point, then its settings screen (320 x 240 px, GUI scale 2).
		mc = Main.start(
			listOf("moe.nortemex.ibukigourd.IbukiGourdClient"),
			"moe.nortemex.ibukigourd.mod.ui.IbukiGourdScreenKt#createIbukiGourdScreen",
			Files.createTempDirectory("ig-mod-test").toFile(), 320, 240, 2,
		)
		// Lets frames render before the screen is checked.
		Main.run("wait 10")
		assertFalse(snakeShown())
		// The top bar's menu button, then the drawer's second item.
		Main.run("click 10 11")
		Main.run("wait 10")
		Main.run("click 35 59")
		Main.run("wait 10")
		assertTrue(snakeShown())
	}
}
