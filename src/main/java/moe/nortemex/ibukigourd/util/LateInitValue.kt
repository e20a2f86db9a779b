/*
 * Holds a value that must be set before it is read, throwing IllegalStateException until then, and
 * its getValue and setValue let it serve as a property delegate.
 */
package moe.nortemex.ibukigourd.util

import kotlin.reflect.KProperty

class LateInitValue<T>(private var _value: T? = null) {

	var value: T
		get() = _value ?: throw IllegalStateException("value has not been initialized")
		set(value) {
			_value = value
		}

	operator fun getValue(thisRef: Any?, property: KProperty<*>?): T {
		return value
	}

	operator fun setValue(thisRef: Any?, property: KProperty<*>?, value: T) {
		this.value = value
	}

	fun isInit() = _value != null

}
