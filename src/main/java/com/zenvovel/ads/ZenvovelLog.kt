package com.zenvovel.ads

import android.util.Log

/**
 * The SDK's log, under the tag "Zenvovel".
 */
object ZenvovelLog {

    private const val TAG = "Zenvovel"

    @JvmStatic
    fun d(message: String, throwable: Throwable? = null) {
        // A null throwable logs just the message.
        Log.d(TAG, message, throwable)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun v(message: String, throwable: Throwable? = null) {
        Log.v(TAG, message, throwable)
    }

    @JvmStatic
    fun w(message: String, throwable: Throwable? = null) {
        Log.w(TAG, message, throwable)
    }

}
