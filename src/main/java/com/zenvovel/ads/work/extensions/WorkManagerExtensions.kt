package com.zenvovel.ads.work.extensions

import android.content.Context
import androidx.work.WorkManager
import com.zenvovel.ads.utils.ClassLookup

/**
 * Checks whether the network state constraint proxy of WorkManager is enabled.
 */
internal fun isNetworkStateProxyEnabled(context: Context): Boolean {
    // initialize=false only checks that the class is present, without running its static
    // initializers.
    return ClassLookup.exists(
        context,
        "androidx.work.impl.background.systemalarm.ConstraintProxy\$NetworkStateProxy",
        false
    )
}

/**
 * Null when getInstance throws, e.g. when WorkManager has not been initialized.
 */
internal fun workManagerOrNull(context: Context): WorkManager? = runCatching {
    WorkManager.getInstance(context)
}.getOrNull()
