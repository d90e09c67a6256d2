package com.unity3d.mediation.admobadapter.admob;

/**
 * The ids every tracking and diagnostics message carries. GameInfoService fills them when the
 * services are built and UnityMediation.initialize sets appId; adMobAppId and trackingId stay null
 * when the app has none.
 */
public final class AdMobInfo {
    /**
     * volatile, so a write on one thread is seen by readers on other threads.
     */
    public volatile String adMobAppId;
    public volatile String bundleId = "";
    public volatile String appId = "";
    public volatile String sessionId = "";
    public volatile String trackingId;
    public volatile String installationId;
}
