/*
 * Maps the eight GLFW mouse button numbers to KeyCodes. Each button has an English name that is
 * passed to Translatable together with the game's key.
 */
package moe.nortemex.ibukigourd.input

import moe.nortemex.ibukigourd.text.Translatable
import net.minecraft.network.chat.MutableComponent

/**
 * The GLFW mouse buttons 0-7; [translationKey] is the game's name (`key.mouse.left`, …,
 * `key.mouse.8`).
 */
enum class MouseButton(override val code: Int, path: String, override val keyName: String) : KeyCode {
	LEFT(0, "left", "Left Button"),
	RIGHT(1, "right", "Right Button"),
	MIDDLE(2, "middle", "Middle Button"),
	/**
	 * The name is one past the GLFW code, so code 3 is Button 4, with the key key.mouse.4.
	 */
	BUTTON_4(3, "4", "Button 4"),
	BUTTON_5(4, "5", "Button 5"),
	BUTTON_6(5, "6", "Button 6"),
	BUTTON_7(6, "7", "Button 7"),
	BUTTON_8(7, "8", "Button 8");

	override val translationKey: String = "key.mouse.$path"

	override val keyNameText: MutableComponent get() = Translatable(translationKey, keyName)
}
