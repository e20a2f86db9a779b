package moe.nortemex.ibukigourd.config.item

import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigSerde

private class ConfigVector<T>(
	name: String,
	defaultValue: T,
	private val clamp: (T) -> T,
	serde: ConfigSerde<T>
) : ConfigItem<T>(name, defaultValue, serde) {
	init {
		// The default must already lie inside the clamp bounds, because every stored value passes
		// through clamp.
		require(clamp(defaultValue).valueEquals(defaultValue)) { "Default value out of clamp range, please adjust the default value or clamp bounds" }
	}

	override fun setValue(value: T) {
		super.setValue(clamp(value))
	}

}
