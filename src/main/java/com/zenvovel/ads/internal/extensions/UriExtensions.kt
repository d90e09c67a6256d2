/*
 * Compares a Uri scheme to a string, ignoring case; a null scheme never matches.
 */
package com.zenvovel.ads.internal.extensions

import android.net.Uri

internal val aboutSchemes = listOf("about")

internal infix fun Uri.hasScheme(value: String) = scheme.equals(value, true)
