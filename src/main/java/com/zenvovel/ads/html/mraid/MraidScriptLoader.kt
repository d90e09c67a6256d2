/*
 * Opens the bundled MRAID script from the app assets as a stream.
 */
package com.zenvovel.ads.html.mraid

import android.content.Context
import java.io.InputStream

internal object MraidScriptLoader {
    fun openMraidScript(context: Context): InputStream =
        context.assets.open("zenvovel_mraid.js")
}
