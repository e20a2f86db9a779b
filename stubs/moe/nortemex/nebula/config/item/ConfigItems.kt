// Stand-in for the author's nebula library (moe.nortemex.nebula.config.item), written from how this
// project calls it: the built-in config item kinds.
package moe.nortemex.nebula.config.item

import moe.nortemex.nebula.config.ConfigItem
import moe.nortemex.nebula.config.ConfigSerde
import moe.nortemex.nebula.config.ConfigSerdes

/** An on/off setting. */
open class ConfigBoolean(name: String, defaultValue: Boolean) : ConfigItem<Boolean>(name, defaultValue, ConfigSerdes.BOOLEAN)

/** One constant of an enum; [entries] are all the choices. */
open class ConfigEnum<E : Enum<E>>(name: String, defaultValue: E) :
	ConfigItem<E>(name, defaultValue, ConfigSerdes.enum(defaultValue.declaringJavaClass)) {
	val entries: List<E> = defaultValue.declaringJavaClass.enumConstants.toList()
}

/** A list of values, each written by [elementSerde]. */
open class ConfigList<T : Any>(name: String, defaultValue: List<T>, elementSerde: ConfigSerde<T>) :
	ConfigItem<List<T>>(name, defaultValue, ConfigSerdes.list(elementSerde))

/** A map; keys are stored by their string forms. */
open class ConfigMap<K : Any, V : Any>(name: String, defaultValue: Map<K, V>, keySerde: ConfigSerde<K>, valueSerde: ConfigSerde<V>) :
	ConfigItem<Map<K, V>>(name, defaultValue, ConfigSerdes.map(keySerde, valueSerde))

/** A value kept within [minValue]..[maxValue]: values set outside are clamped. */
open class ConfigRange<T : Comparable<T>>(name: String, defaultValue: T, val minValue: T, val maxValue: T, serde: ConfigSerde<T>) :
	ConfigItem<T>(name, defaultValue, serde) {
	override fun setValue(value: T) {
		super.setValue(value.coerceIn(minValue, maxValue))
	}
}
