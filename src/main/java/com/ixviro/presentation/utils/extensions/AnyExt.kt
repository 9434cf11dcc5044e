/*
 * Cast helpers and fallbacks used only when the receiver is null.
 */
package com.ixviro.presentation.utils.extensions

inline fun <reified T> Any?.castOrNull() = this as? T

inline fun <reified T> Any.cast() = this as T

fun <T> T?.orElse(block: () -> T) = this ?: block()

fun <T> T?.orDef(o: T) = this ?: o
/**
 * The JvmName keeps this from clashing on the JVM with the orDef extension.
 */
@JvmName("orDefOf")
fun <T> orDef(value: T?, def: T) = value ?: def
