/*
 * Shows a toast on this context, long by default.
 */
package com.zenvovel.ads.internal.extensions

import android.content.Context
import android.widget.Toast

internal fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_LONG) =
    Toast.makeText(this, message, duration).show()
