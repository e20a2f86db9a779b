/*
 * Parses each emitted string with the latest parser, repairs it with the latest fix, marks an
 * error when parsing failed or the fix altered the value, and forwards only changed values.
 */
package moe.nortemex.ibukigourd.ui.preset

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class ComparableFieldCollector<T : Comparable<T>>(
	private val latestValueParser: State<(String) -> T?>,
	private val latestValueFix: State<(T?) -> T>,
	private val latestOnValueChange: State<((T) -> Unit)>,
	private val isError: MutableState<Boolean>,
	private val lastSyncedValue: MutableState<T>
) : FlowCollector<String> {

	override suspend fun emit(value: String) {
		// 字符串更新时按照字符串解析出值
		val parsedValue = latestValueParser.value.invoke(value)
		// 修复值
		val fixedValue = latestValueFix.value.invoke(parsedValue)
		// 如果解析结果为空或者修复前后字符串解析结果不一样，就标记为存在错误
		isError.value = parsedValue == null || fixedValue != parsedValue
		// Equal fixed values are dropped, so an unchanged value never re-fires the callback.
		if (fixedValue != lastSyncedValue.value) {
			lastSyncedValue.value = fixedValue
			latestOnValueChange.value.invoke(fixedValue)
		}
	}

}
