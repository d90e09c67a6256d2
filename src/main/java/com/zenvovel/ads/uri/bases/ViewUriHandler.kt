/*
 * Builds a plain view intent for the URI, and the new-task flag lets it start from a non-activity
 * context.
 */
package com.zenvovel.ads.uri.bases

import android.content.Context
import android.content.Intent
import android.net.Uri

internal abstract class ViewUriHandler : BaseUriHandler() {

    override fun createIntent(context: Context, uri: Uri) = Intent(Intent.ACTION_VIEW)
        .setData(uri)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
