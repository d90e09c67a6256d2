package com.zenvovel.ads.cellular

import android.os.Build
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellIdentityWcdma
import android.telephony.CellInfo

/**
 * The cell id of a CellIdentity of any technology (the base station id for CDMA); null when
 * the identity is of no known kind or its id is unavailable.
 */
internal class CellIdentityInfo(identity: Any) {

    /**
     * NR ids are already Long; the others are Int and widened. UNAVAILABLE in either width means
     * no id.
     */
    val value: Long? = when {
        identity is CellIdentityCdma -> identity.basestationId.toLong()
        identity is CellIdentityGsm -> identity.cid.toLong()
        identity is CellIdentityLte -> identity.ci.toLong()
        identity is CellIdentityWcdma -> identity.cid.toLong()
        // The version test runs first, so these classes are only referenced on Android Q and
        // above.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && identity is CellIdentityNr -> identity.nci
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && identity is CellIdentityTdscdma -> identity.cid.toLong()
        else -> null
    }?.takeUnless { it == CellInfo.UNAVAILABLE.toLong() || it == CellInfo.UNAVAILABLE_LONG }

}
