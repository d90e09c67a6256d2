package com.zenvovel.ads.events.api.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An event to report: its name and when it happened.
 */
data class EventData(
    @SerializedName("name") val name: String,
    @SerializedName("date") val date: Date = Date(),
)
