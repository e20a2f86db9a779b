/*
 * Creates a LateInitValue, left unset when no initial value is passed.
 */
@file:JvmName("LateInitValueKt")

package moe.nortemex.ibukigourd.util

fun <T> lateInitValueOf(value: T? = null): LateInitValue<T> = LateInitValue(value)
