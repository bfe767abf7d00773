/*
 * Either Success carrying data, or the data-less OtherWise, which fits any BooleanExt.
 */
package me.welrenor.spcharedittool.util

sealed class BooleanExt<out T>

class Success<T>(val data: T) : BooleanExt<T>()

object OtherWise : BooleanExt<Nothing>()
