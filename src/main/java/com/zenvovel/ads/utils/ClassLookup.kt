package com.zenvovel.ads.utils

import android.content.Context

internal object ClassLookup {
    /**
     * Whether the app can load the class; initialize runs its static initializers too.
     */
    fun exists(context: Context, className: String, initialize: Boolean): Boolean = runCatching {
        // runCatching catches any throwable, including initializer and linkage errors, and all of
        // them count as missing.
        Class.forName(className, initialize, context.classLoader)
    }.isSuccess
}
