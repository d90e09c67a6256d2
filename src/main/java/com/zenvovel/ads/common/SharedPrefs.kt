/*
 * Gives access to the SDK's private SharedPreferences file and runs blocks of edits against it.
 */
package com.zenvovel.ads.common

import android.content.Context
import android.content.SharedPreferences

internal object SharedPrefs {

    // Constants

    private const val name = "com.zenvovel.ads"

    // Accessors

    fun getPreferences(context: Context) =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    // Editing

    fun edit(context: Context, block: SharedPreferences.Editor.() -> Unit) {
        getPreferences(context).edit().apply {
            block()
            // This commits asynchronously, so the edits are visible in memory at once.
            apply()
        }
    }

}
