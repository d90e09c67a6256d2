package com.unity3d.mediation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Impression-level revenue data of one shown ad, as JSON, one key per ImpressionRecord field.
 */
public final class ImpressionData {
    public final JSONObject json = new JSONObject();

    /**
     * put throws JSONException for a NaN or infinite number.
     */
    public ImpressionData(ImpressionRecord record) throws JSONException {
        // Android's org.json removes the key when put gets null, so a null record field is absent
        // from the JSON.
        json.put("impressionId", record.impressionId);
        json.put("timestamp", record.timestamp);
        json.put("adUnitName", record.adUnitName);
        json.put("adUnitId", record.adUnitId);
        json.put("adUnitFormat", record.formatName);
        json.put("adSourceName", record.adSourceName);
        json.put("adSourceInstance", record.adSourceInstance);
        json.put("appVersion", record.appVersion);
        json.put("lineItemId", record.lineItemId);
        json.put("lineItemName", record.lineItemName);
        json.put("lineItemPriority", record.lineItemPriority);
        json.put("country", record.country);
        json.put("currency", record.currency);
        json.put("publisherRevenuePerImpression", record.revenue);
        json.put("publisherRevenuePerImpressionInMicros", record.revenueMicros);
        json.put("revenueAccuracy", record.revenueAccuracy);
        json.put("precision", record.precision);
    }

    public String getAllData() {
        // Serialized again on each call.
        return json.toString();
    }
}
