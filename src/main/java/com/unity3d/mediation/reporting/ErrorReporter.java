package com.unity3d.mediation.reporting;

import com.unity3d.mediation.ServiceCategory;
import com.unity3d.mediation.ServiceUrls;
import com.unity3d.mediation.admobadapter.admob.AdMobInfo;
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.httpclient.HttpClient;
import com.unity3d.mediation.logger.SdkLogger;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;
import com.unity3d.mediation.tracking.v2.proto.Platform;
import com.unity3d.mediation.utilities.SdkClock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

/**
 * Reports throwables that escaped the SDK's tasks (failed pool tasks, failed initialization) as an
 * EVENT_TYPE_SDK_CRASH diagnostics event whose STACK_TRACE extra holds the trace.
 */
public final class ErrorReporter {
    public final ServiceUrls urls;
    public final GameInfoService gameInfo;
    public final HttpClient httpClient;
    public final AdMobInfo adMobInfo;
    public final AndroidDeviceInfo deviceInfo;

    public ErrorReporter(ServiceUrls urls, GameInfoService gameInfo, HttpClient httpClient, AdMobInfo adMobInfo,
                         AndroidDeviceInfo deviceInfo) {
        this.urls = urls;
        this.gameInfo = gameInfo;
        this.httpClient = httpClient;
        this.adMobInfo = adMobInfo;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Exceptions while building or posting the event are logged, not rethrown; the trace is taken
     * before that try.
     */
    public void report(Throwable throwable) {
        StringWriter trace = new StringWriter();
        // printStackTrace writes the whole trace, including its "Caused by" chain, into the text
        // that becomes STACK_TRACE.
        throwable.printStackTrace(new PrintWriter(trace));
        // Building can throw, for example when a protobuf setter gets a null string; the catch
        // stops a crash report from raising a crash of its own.
        try {
            DiagnosticEvents.DiagnosticsEvent event = DiagnosticEvents.DiagnosticsEvent.newBuilder()
                    .setPlatform(Platform.PLATFORM_ANDROID)
                    .setMediationVersion(deviceInfo.getMediationVersion())
                    .setDeviceInfo(deviceInfo.getDeviceInfo().toProto())
                    .setGameId(gameInfo.gameId)
                    .setAppId(gameInfo.getAppId())
                    .setPackageName(gameInfo.packageName)
                    .setEventType(DiagnosticPayload.EVENT_TYPE_SDK_CRASH)
                    .setTimestamp(SdkClock.timestamp())
                    .setEventId(UUID.randomUUID().toString())
                    .setSessionId(adMobInfo.sessionId)
                    .putExtraData("STACK_TRACE", trace.toString())
                    .build();
            // A missing DIAGNOSTICS entry becomes "" so the concatenation never produces
            // "null/api/v2/diagnostic".
            String baseUrl = urls.urls.get(ServiceCategory.DIAGNOSTICS);
            // The posted body is the serialized proto; ReportCallback receives the outcome, and
            // report returns nothing about delivery.
            httpClient.postAsync(event.toByteArray(), (baseUrl == null ? "" : baseUrl) + "/api/v2/diagnostic",
                    new ReportCallback(1));
        } catch (Exception exception) {
            SdkLogger.severe("Exception while sending a crash report: ", exception);
        }
    }
}
