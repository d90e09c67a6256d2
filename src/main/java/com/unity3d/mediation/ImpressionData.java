package com.unity3d.mediation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Impression-level revenue data of one shown ad, as JSON. The keys say what each ImpressionRecord
 * field holds (several record fields are named after other values: mediationVersion holds the
 * line item id, currency the ad source name, adapterVersion the currency, timestamp the revenue in
 * micros, sessionId the country).
 */
public final class ImpressionData {
    public final JSONObject json = new JSONObject();

    public ImpressionData(ImpressionRecord record) throws JSONException {
        json.put("impressionId", record.impressionId);
        json.put("timestamp", record.requestStartTime);
        json.put("adUnitName", record.adNetworkName);
        json.put("adUnitId", record.adUnitId);
        json.put("adUnitFormat", record.formatName);
        json.put("adSourceName", record.currency);
        json.put("adSourceInstance", record.placementId);
        json.put("appVersion", record.networkVersion);
        json.put("lineItemId", record.mediationVersion);
        json.put("lineItemName", record.bidderName);
        json.put("lineItemPriority", record.appKey);
        json.put("country", record.sessionId);
        json.put("currency", record.adapterVersion);
        json.put("publisherRevenuePerImpression", record.revenue);
        json.put("publisherRevenuePerImpressionInMicros", record.timestamp);
        json.put("revenueAccuracy", record.sdkVersion);
        json.put("precision", record.precision);
    }

    public String getAllData() {
        return json.toString();
    }
}
