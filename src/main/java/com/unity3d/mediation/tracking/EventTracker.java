/*
 * Builds protobuf tracking events for SDK initialization, waterfall outcomes, ad-unit events and
 * line-item actions, and hands each one to the retry manager for delivery. Every send method
 * follows one path. It reads the app id, user id and optional AdMob app id from the game info, and
 * appends a fixed path to the tracking base URL. It fills a builder with shared fields,
 * event-specific fields, a fresh random event id and a timestamp. It then wraps the builder in a
 * TrackingEventSender and passes it, with a label and a result callback, to invokeWithRetry.
 * Waterfall and line-item events also copy ids from the InstanceHandle's config response. All
 * injected services are final and shared across calls.
 */
package com.unity3d.mediation.tracking;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ServiceCategory;
import com.unity3d.mediation.ServiceUrls;
import com.unity3d.mediation.admobadapter.admob.AdMobInfo;
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.httpclient.HttpClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.tracking.v2.proto.AdUnitEventType;
import com.unity3d.mediation.tracking.v2.proto.InitializationEventType;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.tracking.v2.proto.Platform;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents;
import com.unity3d.mediation.tracking.v2.proto.UsageType;
import com.unity3d.mediation.tracking.v2.proto.WaterfallEventType;

import java.util.UUID;

public final class EventTracker implements EventTrackerBase {
    /**
     * Source of per-service base URLs; only the TRACKING entry is read here.
     */
    @NonNull public final ServiceUrls endpoints;
    /**
     * Supplies the bundle id set on every event; the AdMob app id instead comes from gameInfo's
     * own adMobInfo.
     */
    @NonNull public final AdMobInfo adMobInfo;
    @NonNull public final HttpClient httpClient;
    /**
     * Used only by logError, to report failed requests.
     */
    @NonNull public final DiagnosticEventTracker diagnosticEventTracker;
    @NonNull public final AndroidDeviceInfo deviceInfo;
    @NonNull public final GameInfoService gameInfo;
    /**
     * Runs each TrackingEventSender together with its label and callback.
     */
    @NonNull public final RetryManager retryManager;

    public EventTracker(
            @NonNull ServiceUrls endpoints,
            @NonNull AdMobInfo adMobInfo,
            @NonNull HttpClient httpClient,
            @NonNull DiagnosticEventTracker diagnosticEventTracker,
            @NonNull AndroidDeviceInfo deviceInfo,
            @NonNull GameInfoService gameInfo,
            @NonNull RetryManager retryManager)
    {
        this.endpoints = endpoints;
        this.adMobInfo = adMobInfo;
        this.httpClient = httpClient;
        this.diagnosticEventTracker = diagnosticEventTracker;
        this.deviceInfo = deviceInfo;
        this.gameInfo = gameInfo;
        this.retryManager = retryManager;
    }

    /**
     * Send the tracking metrics for a specific initialization event
     * @param eventType The type of event
     */
    public void sendInitializationEvent(final InitializationEventType eventType)
    {

        final String appId = gameInfo.getAppId();
        // The cast requires gameInfo.adMobInfo to be an AdMobInfo; a null adMobAppId only leaves
        // the optional field unset further down.
        final String admobAppId = ((AdMobInfo) gameInfo.adMobInfo).adMobAppId;

        String baseUrl = getTrackingBaseUrl();
        // With no tracking URL configured the base is empty, so this becomes the bare path
        // "/api/v1/initializationevent".
        final String finalUrl = baseUrl.concat("/api/v1/initializationevent");

        TrackingEvents.InitializationEvent.Builder initializeEventBuilder = TrackingEvents.InitializationEvent.newBuilder();

        // Common variables
        initializeEventBuilder.setAppId(appId);
        initializeEventBuilder.setUserId((String) gameInfo.userId);
        // All four event kinds hard-code the Android platform.
        initializeEventBuilder.setPlatform(Platform.PLATFORM_ANDROID);

        // Per event variables
        initializeEventBuilder.setEventType(eventType);
        // Each call draws a new random id, so two events of the same type stay distinct.
        initializeEventBuilder.setEventId(UUID.randomUUID().toString());
        initializeEventBuilder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp());

        // Configured variables
        initializeEventBuilder.setBundleId(adMobInfo.bundleId);
        initializeEventBuilder.setMediationVersion(deviceInfo.getMediationVersion());

        // AdMob variables
        if (admobAppId != null){
            // Guarded because generated protobuf setters reject null.
            initializeEventBuilder.setAdMobAppId(admobAppId);
        }

        // The last constructor argument differs per event kind: 1 here, 0 for waterfall, 2 for
        // ad-unit and 3 for line-item events.
        TrackingEventSender sender = new TrackingEventSender(this, initializeEventBuilder, finalUrl, 1);
        // Label made of the enum constant name, " - ", then the full URL.
        String lambdaDescription = eventType.name() + " - " + finalUrl;

        // Reuses the ad-unit callback type, keyed here by the app id.
        AdUnitTrackingCallback callback = new AdUnitTrackingCallback(this, appId, eventType, finalUrl, 1);

        // The final argument is 1 in all four send methods.
        retryManager.invokeWithRetry(sender, lambdaDescription, callback, 1);
    }

    public void sendWaterfallEvent(
            final WaterfallEventType eventType,
            final InstanceHolderBase tracker,
            final String typeId,
            final String placementId,
            int timeoutMs)
    {
        String appId = gameInfo.getAppId();
        String admobAppId = ((AdMobInfo) gameInfo.adMobInfo).adMobAppId;
        String baseUrl = getTrackingBaseUrl();
        String finalUrl = baseUrl.concat("/api/v1/waterfallevent");
        // The holder must be an InstanceHandle, or the cast throws ClassCastException before
        // anything is sent; its config response supplies the instance, config, waterfall and A/B
        // variant ids.
        InstanceHandle handle = (InstanceHandle) tracker;
        String instanceId = handle.configResponse.getInstanceId();

        TrackingEvents.WaterfallEvent.Builder builder = TrackingEvents.WaterfallEvent.newBuilder();

        //Default values
        builder.setPlatform(Platform.PLATFORM_ANDROID);

        // Per event variables
        builder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp());
        builder.setEventId(UUID.randomUUID().toString());

        // Common variables
        builder.setBundleId(adMobInfo.bundleId);
        builder.setAppId(appId);
        builder.setUserId((String) gameInfo.userId);

        // Callback Data variables
        builder.setAdUnitId(typeId);
        builder.setEventType(eventType);

        // Tracking variables
        builder.setMedConfigId(handle.configResponse.getSourceVersions().getMedConfigId());
        builder.setInstanceId(instanceId);
        // Waterfall id and A/B variant id both come from the ad unit's waterfall in the same
        // config response.
        builder.setWaterfallId(handle.configResponse.getAdUnit().getWaterfall().getWaterfallId());
        builder.setMediationVersion(deviceInfo.getMediationVersion());
        builder.setPlacementId(placementId);
        builder.setAbVariantId(handle.configResponse.getAdUnit().getWaterfall().getAbVariantId());
        builder.setTimeoutMs(timeoutMs);

        if (admobAppId != null){
            builder.setAdMobAppId(admobAppId);
        }

        TrackingEventSender sender = new TrackingEventSender(this, builder, finalUrl, 0);
        String lambdaDescription = eventType.name() + " - " + finalUrl;

        WaterfallTrackingCallback callback = new WaterfallTrackingCallback(
                this,
                instanceId,
                typeId,
                eventType,
                tracker,
                finalUrl);

        retryManager.invokeWithRetry(sender, lambdaDescription, callback, 1);
    }

    public void sendAdUnitEvent(String adUnitId, AdUnitEventType eventType, String requestId)
    {
        String appId = gameInfo.getAppId();
        String admobAppId = ((AdMobInfo) gameInfo.adMobInfo).adMobAppId;

        String baseUrl = getTrackingBaseUrl();
        String finalUrl = baseUrl.concat("/api/v1/adunitevent");

        TrackingEvents.AdUnitEvent.Builder builder = TrackingEvents.AdUnitEvent.newBuilder();

        // Common variables
        builder.setAppId(appId);
        builder.setUserId((String) gameInfo.userId);
        builder.setPlatform(Platform.PLATFORM_ANDROID);

        // Callback Data variables
        builder.setAdUnitId(adUnitId);
        builder.setEventType(eventType);

        // Tracking variables
        builder.setEventId(UUID.randomUUID().toString());
        builder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp());

        // Configured variables
        builder.setBundleId(adMobInfo.bundleId);
        builder.setMediationVersion(deviceInfo.getMediationVersion());
        // The request id is stored in the placement id field.
        builder.setPlacementId(requestId);

        // AdMob variables
        if (admobAppId != null){
            builder.setAdMobAppId(admobAppId);
        }

        TrackingEventSender sender = new TrackingEventSender(this, builder, finalUrl, 2);
        String lambdaDescription = eventType.name() + " - " + finalUrl;

        AdUnitTrackingCallback callback = new AdUnitTrackingCallback(
                this,
                adUnitId,
                eventType,
                finalUrl,
                0);

        retryManager.invokeWithRetry(sender, lambdaDescription, callback, 1);
    }

    public void sendLineItemEvent(
            String lineItemId,
            String adapter,
            LineItemAction actionType,
            InstanceHolderBase eventData,
            String adUnitId,
            String placementId,
            Enums.UsageType usageType,
            int timeoutMs)
    {
        String appId = gameInfo.getAppId();
        String admobAppId = ((AdMobInfo) gameInfo.adMobInfo).adMobAppId;
        String baseUrl = getTrackingBaseUrl();
        String finalUrl = baseUrl.concat("/api/v1/lineitemevent");
        // Same cast requirement as sendWaterfallEvent: a holder that is not an InstanceHandle
        // throws ClassCastException.
        InstanceHandle handle = (InstanceHandle) eventData;
        String instanceId = handle.configResponse.getInstanceId();
        UsageType traditionalUsageType;

        // Maps the instantiation-service usage type to the tracking enum by ordinal. Ordinal 1
        // becomes TRADITIONAL, 2 becomes HEADER_BIDDER, and any other ordinal, 0 included, becomes
        // UNKNOWN. A null usageType throws NullPointerException here, and reordering the
        // Enums.UsageType constants changes this mapping.
        switch(usageType.ordinal())
        {
            case 1:
                traditionalUsageType = UsageType.USAGE_TYPE_TRADITIONAL;
                break;
            case 2:
                traditionalUsageType = UsageType.USAGE_TYPE_HEADER_BIDDER;
                break;
            default:
                traditionalUsageType = UsageType.USAGE_TYPE_UNKNOWN;
                break;
        }

        TrackingEvents.LineItemEvent.Builder builder = TrackingEvents.LineItemEvent.newBuilder();

        //Default value
        builder.setPlatform(Platform.PLATFORM_ANDROID);

        // Per event variables
        builder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp());
        builder.setEventId(UUID.randomUUID().toString());

        // Common variables
        builder.setBundleId(adMobInfo.bundleId);
        builder.setAppId(appId);
        builder.setUserId((String) gameInfo.userId);

        // Callback Data variables
        builder.setLineItemId(lineItemId);
        builder.setAdapterName(adapter);

        builder.setAdUnitId(adUnitId);
        builder.setAction(actionType);

        builder.setMedConfigId(handle.configResponse.getSourceVersions().getMedConfigId());
        builder.setInstanceId(instanceId);
        builder.setWaterfallId(handle.configResponse.getAdUnit().getWaterfall().getWaterfallId());
        builder.setMediationVersion(deviceInfo.getMediationVersion());
        builder.setPlacementId(placementId);
        builder.setUsageType(traditionalUsageType);
        builder.setAbVariantId(handle.configResponse.getAdUnit().getWaterfall().getAbVariantId());
        builder.setTimeoutMs(timeoutMs);

        if (admobAppId != null){
            builder.setAdMobAppId(admobAppId);
        }

        TrackingEventSender sender = new TrackingEventSender(this, builder, finalUrl, 3);
        // Labelled by the line-item action name, since this event has no event type.
        String lambdaDescription = actionType.name() + " - " + finalUrl;

        LineItemTrackingCallback callback = new LineItemTrackingCallback(
                this,
                instanceId,
                adUnitId,
                adapter,
                actionType,
                eventData,
                finalUrl);

        retryManager.invokeWithRetry(sender, lambdaDescription, callback, 1);
    }

    /**
     * Looks up the TRACKING URL; a missing entry gives an empty string, so callers never
     * concatenate onto null.
     */
    public String getTrackingBaseUrl()
    {
        String endpoint = (String) endpoints.urls.get(ServiceCategory.TRACKING);
        if (endpoint == null) {
            endpoint = "";
        }
        return endpoint;
    }

    /**
     * Network name used in events: the enum constant name, or "UNKNOWN" when the network is null.
     */
    public static String adapterName(AdNetwork adNetwork)
    {
        return adNetwork == null ? "UNKNOWN" : adNetwork.name();
    }

    /**
     * Reports a failed tracking request without a response code.
     */
    public static void logError(EventTracker tracker, String url, String message, String trackingUuid, Exception e)
    {
        // Status code 0 marks that no HTTP response was received; the exception is sent as its
        // toString() text, so a null e throws NullPointerException.
        tracker.diagnosticEventTracker.reportTrackingHttpError(url, 0, message, trackingUuid, e.toString());
    }
}
