/*
 * Builds protobuf diagnostic events and posts them asynchronously. The events cover ad unit
 * lifecycle, show and load failures, adapter lookups, header bidding token errors and HTTP errors
 * from the instantiation and tracking services. Each report method fills a map of string fields
 * and a map of integer fields, then chooses a DiagnosticPayload, often from the ad unit format's
 * ordinal, returning silently for formats with no payload. It then calls sendDiagnosticEvent,
 * which stamps the event with device, game, session and timing data, drops empty string fields and
 * posts to the diagnostics URL. The enabled flag gates all sending, and reportedAdapters is the
 * only other mutable state.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.errors.ErrorCodes;
import com.unity3d.mediation.AdapterInitState;
import com.unity3d.mediation.ServiceCategory;
import com.unity3d.mediation.ServiceUrls;
import com.unity3d.mediation.admobadapter.admob.AdMobInfo;
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.httpclient.HttpClient;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;
import com.unity3d.mediation.tracking.v2.proto.Platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class DiagnosticEventTracker implements AnalyticsBase {
    public final Platform platform = Platform.PLATFORM_ANDROID;
    public final GameInfoService gameInfo;
    public final HttpClient httpClient;
    public final AdMobInfo adMobInfo;
    public final ServiceUrls urls;
    public final AndroidDeviceInfo deviceInfo;
    /**
     * Checked first in sendDiagnosticEvent. When false, report methods still build their maps, but
     * nothing is posted.
     */
    public boolean enabled = true;

    /**
     * Holds keys of interface simple name plus ad network name already sent by
     * reportAdapterNotFound. It only grows, so each pair is reported at most once per tracker.
     */
    public final ArrayList reportedAdapters = new ArrayList<>();

    /**
     * Maps by ordinal: 1 gives the traditional name, 2 the header bidder name, and ordinal 0 or
     * any other ordinal gives the unknown name.
     */
    public static String usageTypeName(Enums.UsageType usageType) {

        switch (usageType.ordinal()) {
            case 1:
                return "USAGE_TYPE_TRADITIONAL";
            case 2:
                return "USAGE_TYPE_HEADER_BIDDER";
            default:
                return "USAGE_TYPE_UNKNOWN";

        }
    }

    /**
     * Always writes all three keys. A null network gives UNKNOWN and skips the adapter lookup. A
     * missing summary gives the literal string "null", which is non-empty and so survives the
     * filter in sendDiagnosticEvent; a summary whose version field is itself null has that key
     * dropped there.
     */
    public static void putAdNetworkFields(HashMap fields, AdNetwork adNetwork) {
        AdapterSummary summary = null;
        if (adNetwork != null) {
            summary = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(adNetwork);
        }

        fields.put("AD_NETWORK_NAME", adNetwork == null ? "UNKNOWN" : adNetwork.name());
        fields.put("ADAPTER_VERSION", summary == null ? "null" : summary.adapterSDKVersion);
        fields.put("AD_NETWORK_SDK_VERSION", summary == null ? "null" : summary.adNetworkSDKVersion);
    }

    /**
     * Copies every entry under a prefixed key, so a parameter "timeout" becomes "ADAPTER_PARAMETER
     * timeout". An existing key with the same name in strings is overwritten.
     */
    public static void putAdapterParameters(HashMap strings, HashMap additionalInfo) {
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) additionalInfo.entrySet()) {
            strings.put("ADAPTER_PARAMETER " + entry.getKey(), entry.getValue());
        }
    }

    public DiagnosticEventTracker(ServiceUrls urls, GameInfoService gameInfo, HttpClient httpClient, AdMobInfo adMobInfo, AndroidDeviceInfo androidDeviceInfo) {
        this.httpClient = httpClient;
        this.urls = urls;
        this.gameInfo = gameInfo;
        this.adMobInfo = adMobInfo;
        deviceInfo = androidDeviceInfo;
    }

    /**
     * The message argument is stored under the URL key. No instance id is given, so
     * sendDiagnosticEvent fills in its default.
     */
    public final void reportInstantiationHttpError(int statusCode, String adUnitId, String message) {
        HashMap integers = new HashMap<>();
        integers.put("STATUS_CODE", statusCode);

        HashMap strings = new HashMap<>();
        strings.put("URL", message);

        sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR, adUnitId, null, strings, integers);
    }

    /**
     * Load counts are put in first, so request info with the same integer keys overwrites them.
     * For banners, putScreenInfo runs last and overwrites any screen keys that came from request
     * info.
     */
    public final void reportAdUnitLoad(AdUnitFormat format, String adUnitId, int adUnitTotalLoadCount, int adUnitUnloadedLoadCount, RequestInfo requestInfo) {
        HashMap strings = new HashMap<>();
        HashMap integers = new HashMap<>();

        integers.put("AD_UNIT_ID_TOTAL_LOAD_COUNT", adUnitTotalLoadCount);
        integers.put("AD_UNIT_ID_UNLOADED_LOAD_COUNT", adUnitUnloadedLoadCount);

        if (requestInfo != null) {
            strings.putAll(requestInfo.stringValues);
            integers.putAll(requestInfo.integerValues);
        }

        DiagnosticPayload diagnosticPayload;
        // Ordinal 3 picks the banner payload and is the only case that adds screen data. Ordinals
        // 2 and 1 pick interstitial and rewarded, and any other ordinal returns without sending.
        switch (format.ordinal()) {
            case 3:
                putScreenInfo(strings, integers);
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_BANNER_ADUNIT_LOAD;
                break;
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_LOAD;
                break;
            default:
                return;
        }
        sendDiagnosticEvent(diagnosticPayload, adUnitId, null, strings, integers);
    }

    /**
     * Uses the same format dispatch as reportAdUnitLoad, but carries only request info fields and
     * no instance id.
     */
    public final void reportAdUnitCreated(AdUnitFormat format, String adUnitId, RequestInfo requestInfo) {
        HashMap strings = new HashMap<>();
        HashMap integers = new HashMap<>();

        if (requestInfo != null) {
            strings.putAll(requestInfo.stringValues);
            integers.putAll(requestInfo.integerValues);
        }

        DiagnosticPayload diagnosticPayload;
        switch (format.ordinal()) {
            case 3:
                putScreenInfo(strings, integers);
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_BANNER_ADUNIT_CREATED;
                break;
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_CREATED;
                break;
            default:
                return;
        }
        sendDiagnosticEvent(diagnosticPayload, adUnitId, null, strings, integers);
    }

    public final void reportAdUnitLoadFailed(AdUnitFormat format, String adUnitId, String instanceId, LoadError loadError, long millisTime, RequestInfo requestInfo) {
        HashMap strings = new HashMap<>();
        // The error type is the LoadError's string form behind a prefix, and a null loadError
        // yields LOAD_ERROR_null.
        strings.put("ERROR_TYPE", "LOAD_ERROR_" + loadError);

        HashMap integers = new HashMap<>();
        // millisTime is a start time that SdkClock.elapsedSince turns into a duration. The
        // narrowing to int only overflows beyond about 24.8 days of milliseconds.
        integers.put("AD_UNIT_FAILED_TO_LOAD_TIME_MS", (int) com.unity3d.mediation.utilities.SdkClock.elapsedSince(millisTime));

        if (requestInfo != null) {
            strings.putAll(requestInfo.stringValues);
            integers.putAll(requestInfo.integerValues);
        }

        DiagnosticPayload diagnosticPayload;
        switch (format.ordinal()) {
            case 3:
                putScreenInfo(strings, integers);
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_BANNER_ADUNIT_LOAD_FAILED;
                break;
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED;
                break;
            default:
                return;
        }

        sendDiagnosticEvent(diagnosticPayload, adUnitId, instanceId, strings, integers);
    }

    /**
     * Only interstitial (ordinal 2) and rewarded (ordinal 1) have a show payload; banner and other
     * formats return without sending.
     */
    public final void reportAdUnitShow(AdUnitFormat format, String adUnitId, String instanceId, AdNetwork adNetwork, Enums.UsageType usageType, long millisTime) {
        HashMap strings = new HashMap<>();
        strings.put("USAGE_TYPE", usageTypeName(usageType));
        putAdNetworkFields(strings, adNetwork);

        HashMap integers = new HashMap<>();
        integers.put("AD_UNIT_LOADED_TO_SHOW_TIME_MS", (int) com.unity3d.mediation.utilities.SdkClock.elapsedSince(millisTime));

        DiagnosticPayload diagnosticPayload;
        switch (format.ordinal()) {
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_SHOW;
                break;
            default:
                return;
        }

        sendDiagnosticEvent(diagnosticPayload, adUnitId, instanceId, strings, integers);
    }

    /**
     * Only show error codes 1 and 2 get names. Any other code leaves errorType null, so the field
     * becomes SHOW_ERROR_null. A null lineItemId or description is later dropped by
     * sendDiagnosticEvent, and no integer fields are sent.
     */
    public final void reportShowFailed(AdUnitFormat format, String adUnitId, String instanceId, String lineItemId, AdNetwork network, Enums.UsageType usageType, int showErrorCode, String description) {
        // Kotlin's hashMapOf returns a mutable HashMap, which both the puts below and the removals
        // in sendDiagnosticEvent need.
        HashMap strings = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("LINE_ITEM_ID", lineItemId));

        String errorType = null;
        switch (showErrorCode) {
            case 1:
                errorType = "AD_NOT_LOADED";

                break;
            case 2:
                errorType = "ACTION_BLOCKED";
                break;
        }
        strings.put("ERROR_TYPE", "SHOW_ERROR_" + errorType);

        strings.put("USAGE_TYPE", usageTypeName(usageType));
        strings.put("ERROR_MESSAGE", description);

        putAdNetworkFields(strings, network);

        DiagnosticPayload diagnosticPayload;
        switch (format.ordinal()) {
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED;
                break;
            default:
                return;
        }

        sendDiagnosticEvent(diagnosticPayload, adUnitId, instanceId, strings, null);
    }

    /**
     * Differs from reportShowFailed only in naming the error from the AdapterError's string form
     * with an ADAPTER_SHOW_ERROR_ prefix; it sends the same show-failed payloads.
     */
    public final void reportAdapterShowFailed(AdUnitFormat format, String adUnitId, String instanceId, String lineItemId, AdNetwork network, Enums.UsageType usageType, AdapterError adapterError, String description) {
        HashMap strings = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("LINE_ITEM_ID", lineItemId));
        strings.put("ERROR_TYPE", "ADAPTER_SHOW_ERROR_" + adapterError);
        strings.put("USAGE_TYPE", usageTypeName(usageType));
        strings.put("ERROR_MESSAGE", description);

        putAdNetworkFields(strings, network);

        DiagnosticPayload diagnosticPayload;
        switch (format.ordinal()) {
            case 2:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED;
                break;
            case 1:
                diagnosticPayload = DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED;
                break;
            default:
                return;
        }

        sendDiagnosticEvent(diagnosticPayload, adUnitId, instanceId, strings, null);
    }

    /**
     * The adUnitId argument becomes the event's ad unit id, and instanceId becomes its
     * instance id. The strings map is modified in place: entries with null or empty values are
     * removed from the caller's map.
     */
    public final void sendDiagnosticEvent(DiagnosticPayload payload, String adUnitId, String instanceId, HashMap<String, String> strings, HashMap<String, Integer> integers) {
        // Returning before any work means a disabled tracker makes no network call and leaves the
        // caller's strings map unmodified.
        if (!this.enabled) {
            return;
        }

        // A null instanceId is replaced by the constant id string, so the instance id field is
        // always set.
        if (instanceId == null) {
            instanceId = "00000000-0000-0000-0000-000000000000";
        }

        DiagnosticEvents.DiagnosticsEvent.Builder builder = DiagnosticEvents.DiagnosticsEvent.newBuilder();
        builder.setPlatform(this.platform);
        builder.setMediationVersion(this.deviceInfo.getMediationVersion());
        builder.setDeviceInfo(this.deviceInfo.getDeviceInfo().toProto());
        builder.setUnityPlayerPresent(this.deviceInfo.getUnityPlayerPresent());
        builder.setGameId(this.gameInfo.gameId);
        builder.setPackageName((String) this.gameInfo.packageName);
        builder.setEventType(payload);
        builder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp());
        builder.setInstanceId(instanceId);
        // A fresh random UUID gives each call a distinct event id, even for identical inputs.
        String uuid = UUID.randomUUID().toString();
        builder.setEventId(uuid);
        builder.setAppId(this.adMobInfo.appId);

        if (adUnitId != null) {
            builder.setAdUnitId(adUnitId);
        }

        // The session id comes from the game info's own AdMob info, not from the adMobInfo field
        // used for the app id above.
        String adMobId = this.gameInfo.adMobInfo.sessionId;
        if (adMobId != null) {
            builder.setSessionId(adMobId);
        }

        if (strings != null) {
            // An explicit iterator lets entries be removed while walking. Protobuf map builders
            // reject null values, and empty strings carry nothing.
            Iterator<Map.Entry<String, String>> iterator = strings.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue() == null || entry.getValue().isEmpty()) {
                    iterator.remove();
                }
            }
            if (strings.size() > 0) {
                builder.putAllStringValues(strings);
            }
        }

        // Integer maps are passed as they are; a null or empty map adds nothing.
        if (integers != null && integers.size() > 0) {
            builder.putAllIntegerValues(integers);
        }

        // Exceptions thrown while building or starting the post are logged and swallowed, so
        // reporting never throws into the caller. The request's own result goes to
        // DiagnosticEventCallback.
        try {
            DiagnosticEvents.DiagnosticsEvent trackingEvent = builder.build();
            // A missing DIAGNOSTICS entry gives an empty base, so the post goes to the bare path
            // "/api/v2/diagnostic".
            String baseUrl = (String) this.urls.urls.get(ServiceCategory.DIAGNOSTICS);
            this.httpClient.postAsync(
                    trackingEvent.toByteArray(),
                    (baseUrl == null ? "" : baseUrl) + "/api/v2/diagnostic",
                    new DiagnosticEventCallback(payload));

        } catch (Exception exception) {
            com.unity3d.mediation.logger.SdkLogger.severe("Send Diagnostic Event Exception: ", exception);
        }
    }

    /**
     * Synchronized so the contains-then-add check is atomic across threads. The first call for an
     * interface and network pair reports, and later calls return at once. adNetwork must be
     * non-null because its name forms the key, and requestId is passed as the instance id.
     */
    public final synchronized void reportAdapterNotFound(Class<?> interfaceType, String adUnitId, String requestId, AdNetwork adNetwork) {
        String key = interfaceType.getSimpleName() + adNetwork.name();
        if (reportedAdapters.contains(key)) {
            return;
        }

        reportedAdapters.add(key);

        HashMap strings = new HashMap<>();
        strings.put("ADAPTER_INTERFACE", interfaceType.getSimpleName());

        putAdNetworkFields(strings, adNetwork);

        sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_FAILED_TO_FIND_ADAPTER, adUnitId, requestId, strings, null);
    }

    /**
     * Shared by the tracking callbacks. The url and description become string fields, so a null in
     * either is dropped, while the status code is always sent.
     */
    public final void reportTrackingHttpError(String adUnitId, int statusCode, String requestId, String url, String description) {
        HashMap strings = new HashMap<>();
        strings.put("URL", url);
        strings.put("ERROR_MESSAGE", description);

        HashMap integers = new HashMap<>();
        integers.put("STATUS_CODE", statusCode);

        sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR, adUnitId, requestId, strings, integers);
    }

    /**
     * Error codes 1 to 6 map to token error names, and any other code gives
     * HEADER_BIDDING_TOKEN_ERROR_null. state must be non-null, as its name is read directly.
     */
    public final void reportHeaderBiddingTokenError(String adUnitId, AdNetwork adNetwork, AdapterInitState state, int errorCode, String description, long millisTime) {
        HashMap strings = new HashMap();

        putAdNetworkFields(strings, adNetwork);

        String tokenErrorName = null;
        switch (errorCode) {
            case 1:
                tokenErrorName = "UNKNOWN";
                break;
            case 2:
                tokenErrorName = "NO_TOKEN";
                break;
            case 3:
                tokenErrorName = "AD_NETWORK_ERROR";
                break;
            case 4:
                tokenErrorName = "AD_NETWORK_TIMED_OUT";
                break;
            case 5:
                tokenErrorName = "AD_NETWORK_INITIALIZING";
                break;
            case 6:
                tokenErrorName = "AD_NETWORK_FAILED_TO_INITIALIZE";
                break;
        }


        strings.put("ERROR_TYPE", "HEADER_BIDDING_TOKEN_ERROR_" + tokenErrorName);
        strings.put("ERROR_MESSAGE", description);
        strings.put("ADAPTER_INITIALIZATION_STATE", state.name());

        HashMap integers = new HashMap<>();
        // Unlike the other report methods, millisTime is sent as the duration itself rather than
        // passed through SdkClock.elapsedSince.
        integers.put("TOKEN_OPERATION_TIME_ELAPSED_IN_MILLISECONDS", (int) millisTime);

        sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_GET_HB_TOKEN_FAILED, adUnitId, null, strings, integers);
    }

    /**
     * adapterError is an int code named through ErrorCodes.loadErrorName. Only banners add screen
     * data here, and request info is merged after it, so request info wins on any shared key; this
     * is the reverse of reportAdUnitLoad's order.
     */
    public final void reportAdapterLoadFailed(String adUnitId, AdUnitFormat format, String lineItemId, String instanceId, AdNetwork adNetwork, int adapterError, String description, long millisTime, RequestInfo requestInfo) {
        HashMap strings = new HashMap<>();

        strings.put("ERROR_TYPE", "ADAPTER_LOAD_ERROR_" + ErrorCodes.loadErrorName(adapterError));
        strings.put("ERROR_MESSAGE", description);
        strings.put("LINE_ITEM_ID", lineItemId);

        putAdNetworkFields(strings, adNetwork);

        HashMap integers = new HashMap<>();
        integers.put("ADAPTER_FAILED_TO_LOAD_TIME_MS", (int) com.unity3d.mediation.utilities.SdkClock.elapsedSince(millisTime));

        if (format == AdUnitFormat.AD_UNIT_FORMAT_BANNER) {
            putScreenInfo(strings, integers);
        }

        if (requestInfo != null) {
            strings.putAll(requestInfo.stringValues);
            integers.putAll(requestInfo.integerValues);
        }

        sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_ADAPTER_LOAD_FAILED, adUnitId, instanceId, strings, integers);
    }

    /**
     * Writes orientation and density as strings, and the screen size in density-independent units
     * as integers, into the caller's maps.
     */
    public final void putScreenInfo(HashMap strings, HashMap integers) {
        int convertedOrientation;
        // Android reports 1 for portrait and 2 for landscape
        switch (this.deviceInfo.context.getResources().getConfiguration().orientation) {
            case 1:
                convertedOrientation = 2;
                break;
            case 2:
                convertedOrientation = 1;
                break;
            default:
                convertedOrientation = 3;
                break;
        }
        String orientation = "null";
        // Android's 1 becomes PORTRAIT and 2 becomes LANDSCAPE through the intermediate code; any
        // other value becomes OTHER.
        switch (convertedOrientation) {
            case 1:
                orientation = "LANDSCAPE";
                break;
            case 2:
                orientation = "PORTRAIT";
                break;
            case 3:
                orientation = "OTHER";
                break;
        }

        strings.put("SCREEN_ORIENTATION", orientation);
        strings.put("PX_CONVERSION_RATE", String.valueOf(this.deviceInfo.getDensity()));
        // Pixels are divided by density and truncated, so 1080 px at density 2.625 gives 411. A
        // density of 0 falls back to the raw pixel count instead of dividing by zero.
        integers.put("SCREEN_WIDTH", this.deviceInfo.getDensity() != 0.0F ? (int) (this.deviceInfo.getScreenWidth() / this.deviceInfo.getDensity()) : this.deviceInfo.getScreenWidth());
        integers.put("SCREEN_HEIGHT", this.deviceInfo.getDensity() != 0.0F ? (int) (this.deviceInfo.getScreenHeight() / this.deviceInfo.getDensity()) : this.deviceInfo.getScreenHeight());
    }
}
