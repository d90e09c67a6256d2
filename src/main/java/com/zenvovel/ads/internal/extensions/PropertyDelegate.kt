package com.zenvovel.ads.internal.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Catches exceptions thrown by getter and setter functions, returning null
 * if an exception occurs.
 */
class PropertyDelegate<T, U>(
    private val getter: T.() -> () -> U,
    private val setter: T.() -> (U) -> Unit
) : ReadWriteProperty<T, U?> {

    /**
     * Any getter failure reads as null.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): U? = runCatching {
        thisRef.getter()()
    }.getOrNull()

    override fun setValue(thisRef: T, property: KProperty<*>, value: U?) {
        // A null assignment is ignored, so null never clears the property. Setter exceptions are
        // silently dropped.
        value ?: return
        runCatching { thisRef.setter()(value) }
    }
}
