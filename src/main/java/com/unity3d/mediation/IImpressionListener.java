package com.unity3d.mediation;

/**
 * Receives impressions published by ImpressionEventPublisher; impressionData is null when the ad
 * unit's configuration does not enable impression reporting.
 */
public interface IImpressionListener {
    /**
     * Arguments arrive as passed to ImpressionEventPublisher.publish, so check impressionData for
     * null.
     */
    void onImpression(String adUnitId, ImpressionData impressionData);
}
