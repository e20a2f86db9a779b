/*
 * Wraps a Keybind as a config entry: init registers it with InputHandler, labels it after the
 * parent and this entry, and turns keybind changes into config change notifications, while
 * serialization goes through the keybind itself.
 */
package moe.nortemex.ibukigourd.config.item

import moe.nortemex.ibukigourd.config.getTranslateText
import moe.nortemex.ibukigourd.input.InputHandler
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.text.appendLTRArrow
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.serialization.base.SerializeElement

class ConfigKeybind(name: String, defaultValue: Keybind) : Config<Keybind>(name, Keybind(defaultValue)) {

	override fun init() {
		super.init()
		InputHandler.register(value)
		// The label is the parent's translated text plus an arrow, then this entry's text; with no
		// parent it starts from an empty Literal.
		value.name = (parent?.getTranslateText()?.appendLTRArrow() ?: Literal()).append(getTranslateText())
		value.observe {
			notifyChange()
		}
	}

	override var configValue: Keybind = Keybind(this.defaultValue)

	override fun setValue(value: Keybind) {
		// Copies onto the existing keybind with setFrom instead of replacing it, so the instance
		// registered in init stays the one in value.
		this.value.setFrom(value, false)
	}

	override fun resetDefault() {
		if (isDefault) return
		value = defaultValue
	}

	override fun deserialization(data: SerializeElement) {
		value.deserialization(data)
	}

	override fun serialization(): SerializeElement = value.serialization()

}
