package com.zenvovel.ads.cellular

/**
 * The radio technologies of a cell, matching the CellIdentity kinds CellIdentityInfo reads.
 */
enum class CellType {
    CDMA,
    GSM,
    LTE,
    NR,
    TDSCDMA,
    WCDMA,
}
