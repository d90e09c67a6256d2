package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import org.json.JSONException;

/**
 * Mutable impression fields, filled in stages and turned into ImpressionData when published.
 */
public final class ImpressionRecord {
    @Nullable public String currency;
    @Nullable public String revenueAccuracy;
    @Nullable public String lineItemId;
    @Nullable public String appVersion;
    @Nullable public String country;
    @Nullable public String lineItemPriority;
    @Nullable public String adSourceName;
    @Nullable public String adUnitName;
    @Nullable public String formatName;
    /**
     * Epoch milliseconds kept as a string, set when a banner impression is published.
     */
    @Nullable public String timestamp;

    public String adUnitId;
    public String precision;
    public String impressionId;
    public String adSourceInstance;
    public String lineItemName;

    public long revenueMicros;

    public double revenue;

    public ImpressionRecord() {}

    /**
     * Builds an ImpressionData object from the current state of the ImpressionRecord.
     * If any error occur during the JSONObject creation, the method will return null and
     * log the error.
     * @return ImpressionData or null
     */
    @Nullable
    public final ImpressionData buildImpressionData() {
        ImpressionData impressionData = null;
        try {
            impressionData = new ImpressionData(this);
        } catch (JSONException e) {
            com.unity3d.mediation.logger.SdkLogger.info(e.toString() + e);
        }

        return impressionData;
    }

    /**
     * Maps the AdUnitFormat to a human-readable description of the ad format
     * @param adUnitFormat the ad format in the AdUnitFormat enum format
     */
    public final void setFormatName(@NonNull Enums.AdUnitFormat adUnitFormat) {
        // Maps by ordinal, so it depends on the declaration order of AdUnitFormat: 0 rewarded, 1
        // interstitial, 2 banner. Reordering that enum changes the names, and any other ordinal
        // gives UNKNOWN.
        switch (adUnitFormat.ordinal()) {
            case 2:
                formatName = "BANNER";
                break;
            case 1:
                formatName = "INTERSTITIAL";
                break;
            case 0:
                formatName = "REWARDED";
                break;
            default:
                formatName = "UNKNOWN";
        }
    }
}
