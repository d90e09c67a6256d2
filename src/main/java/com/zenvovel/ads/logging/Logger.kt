package com.zenvovel.ads.logging

import android.util.Log

/**
 * A log for one part of the SDK: each line goes out under the tag "Zenvovel" prefixed with
 * "[tag]", e.g. "[FooAdapter] Adapter initialized".
 */
class Logger(private val tag: String) {

    private fun format(message: String) = "[$tag] $message"

    fun d(message: String) {
        Log.d(TAG, format(message))
    }

    /**
     * With a null throwable no stack trace is logged.
     */
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, format(message), throwable)
    }

    fun i(message: String) {
        Log.i(TAG, format(message))
    }

    fun v(message: String) {
        Log.v(TAG, format(message))
    }

    private companion object {
        /**
         * One tag for the whole SDK, so a single logcat filter catches every part.
         */
        const val TAG = "Zenvovel"
    }

}
