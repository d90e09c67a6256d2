package com.zenvovel.ads.referrer.factories

import com.android.installreferrer.api.e
import com.zenvovel.ads.referrer.models.InstallReferrer
import java.util.Date

internal object InstallReferrerFactory {

    /**
     * Date takes milliseconds, so the seconds value is multiplied by 1000: 1,600,000,000 becomes
     * 1,600,000,000,000.
     */
    fun create(details: e) = InstallReferrer(
        clickTime = Date(details.a.getLong("install_begin_timestamp_seconds") * 1000),
        installTime = Date(details.a.getLong("install_begin_timestamp_seconds") * 1000),
        referrer = details.a.getString("install_referrer"),
        version = details.a.getString("install_version")
    )

}
