package com.zenvovel.ads.referrer.factories

import com.android.installreferrer.api.ReferrerDetails
import com.zenvovel.ads.referrer.models.InstallReferrer
import java.util.Date

internal object InstallReferrerFactory {

    /**
     * Date takes milliseconds, so the seconds value is multiplied by 1000: 1,600,000,000 becomes
     * 1,600,000,000,000.
     */
    fun create(details: ReferrerDetails) = InstallReferrer(
        // The click time has its own key; the install-begin key is the install time.
        clickTime = Date(details.referrerClickTimestampSeconds * 1000),
        installTime = Date(details.installBeginTimestampSeconds * 1000),
        referrer = details.installReferrer,
        version = details.installVersion
    )

}
