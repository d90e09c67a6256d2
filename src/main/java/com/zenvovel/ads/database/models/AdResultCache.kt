/*
 * Room entity caching one ad result per ad unit id, stamped with its creation time.
 */
package com.zenvovel.ads.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zenvovel.ads.AdResult
import java.util.Date

@Entity
data class AdResultCache(
    @PrimaryKey
    val adUnitId: String,
    val adResult: AdResult,
    val date: Date = Date(),
)
