/*
 * Pairs an enabled flag with a keybind as one config entry. Pressing the key flips the flag and
 * then calls onSwitch. The keybind is registered with InputHandler and labelled after the parent
 * and this entry. Flag or keybind changes raise config change notifications. The press action is
 * only installed in init, so the key does nothing from this code before init runs.
 */
package moe.nortemex.ibukigourd.config.item

import moe.nortemex.ibukigourd.config.getTranslateText
import moe.nortemex.ibukigourd.input.InputHandler
import moe.nortemex.ibukigourd.input.Keybind
import moe.nortemex.ibukigourd.text.Literal
import moe.nortemex.ibukigourd.text.appendLTRArrow
import moe.nortemex.nebula.config.Config
import moe.nortemex.nebula.serialization.base.SerializeElement

class ConfigToggleKeybind(name: String,defaultEnabled: Boolean, defaultKeybind: Keybind,private val onSwitch:(ConfigToggleKeybind)->Unit) : Config<ToggleKeybind>(name, ToggleKeybind(defaultKeybind,defaultEnabled)) {

	override fun init() {
		super.init()
		this.keybind.apply {
			// toggle runs before onSwitch, so the callback already sees the new enabled state.
			this.setAction {
				this@ConfigToggleKeybind.toggle()
				onSwitch(this@ConfigToggleKeybind)
			}
			InputHandler.register(this)
			this.name = (this@ConfigToggleKeybind.parent?.getTranslateText()?.appendLTRArrow() ?: Literal()).append(this@ConfigToggleKeybind.getTranslateText())
			this.observe {
				this@ConfigToggleKeybind.notifyChange()
			}
		}
	}

	override fun resetDefault() {
		if (isDefault) return
		value = defaultValue
	}

	override var configValue: ToggleKeybind = ToggleKeybind(
		Keybind(defaultValue.keybind),
		defaultValue.enabled
	)

	var enabled: Boolean
		get() = value.enabled
		set(value) {
			// Only a different state flips the flag, so assigning the current state sends no
			// notification.
			if (value != this.value.enabled) {
				this.toggle()
			}
		}

	val keybind: Keybind
		get() = value.keybind

	fun toggle() {
		value.enabled = value.enabled.not()
		notifyChange()
	}

	override fun setValue(value: ToggleKeybind) {
		// A value equal to the current one, by ToggleKeybind's equals, changes nothing.
		if (value == this.value) return
		var needNotify = false
		if (value.enabled != this.value.enabled) {
			this.value.enabled = value.enabled
			needNotify = true
		}
		// needNotify stays true only if the flag changed and setFrom returned false. For example,
		// a changed flag with setFrom returning true gives no notifyChange here.
		needNotify = !this.value.keybind.setFrom(value.keybind, false) && needNotify
		if (needNotify) notifyChange()
	}

	override fun deserialization(data: SerializeElement) {
		value.deserialization(data)
	}

	override fun serialization(): SerializeElement = value.serialization()

}
