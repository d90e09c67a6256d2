package com.zenvovel.ads.internal.extensions

/**
 * Delegates a property to catch exceptions thrown by getter and setter
 * functions.
 */
fun <T, U> delegate(
    getter: T.() -> () -> U,
    setter: T.() -> (U) -> Unit
): PropertyDelegate<T, U> = PropertyDelegate(getter, setter)
