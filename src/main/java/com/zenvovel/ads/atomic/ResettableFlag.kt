/*
 * Thread-safe boolean flag that can be set, cleared by compare-and-set, or reset to its starting
 * value.
 */
package com.zenvovel.ads.atomic

import java.util.concurrent.atomic.AtomicBoolean

internal class ResettableFlag(private val initialValue: Boolean = false) {

    private val flag = AtomicBoolean(initialValue)

    fun isSet(): Boolean = flag.get()

    /**
     * Throws IllegalArgumentException when already true.
     */
    fun setOnce() = require(trySet()) { "Flag is already set" }

    fun reset() = flag.set(initialValue)

    fun trySet() = flag.compareAndSet(false, true)

    fun tryUnset() = flag.compareAndSet(true, false)

}
