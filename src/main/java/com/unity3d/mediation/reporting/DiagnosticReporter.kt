/*
 * Builds a diagnostics event from device, game and session data plus the caller's payload, and
 * posts it to the diagnostics service. The companion function builds a JSON snapshot of thread
 * states for ANR reports. sendDiagnostics fills a fresh builder on every call, serialises it, and
 * hands the bytes to httpClient.postAsync with a ReportCallback of type 0, which logs the outcome.
 * An exception thrown while building or starting the post is caught and logged, so it does not
 * reach the caller.
 */
package com.unity3d.mediation.reporting

import android.os.Looper
import com.unity3d.mediation.ServiceCategory
import com.unity3d.mediation.ServiceUrls
import com.unity3d.mediation.admobadapter.admob.AdMobInfo
import com.unity3d.mediation.deviceinfo.AndroidDeviceInfo
import com.unity3d.mediation.gameinfo.GameInfoService
import com.unity3d.mediation.httpclient.HttpClient
import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents.DiagnosticsEvent
import com.unity3d.mediation.tracking.v2.proto.Platform
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

internal class DiagnosticReporter (
        @JvmField val enabled: Boolean,
        private val urlManager: ServiceUrls,
        private val gameInfo: GameInfoService,
        private val httpClient: HttpClient,
        private val adMobInfo: AdMobInfo,
        private val deviceInfo: AndroidDeviceInfo
) {

    /**
     * Device, game and session values are read when the method is called, not when the reporter is
     * created. The event ID is a new random UUID each time, so two calls with the same payload
     * still produce distinct events.
     */
    fun sendDiagnostics(diagnostic: DiagnosticPayload, extraData: LinkedHashMap<String, String>?) {

        val diagnosticEventsBuilder = DiagnosticsEvent.newBuilder()

        diagnosticEventsBuilder.setPlatform(Platform.PLATFORM_ANDROID)
        diagnosticEventsBuilder.setMediationVersion(deviceInfo.mediationVersion)
        diagnosticEventsBuilder.setDeviceId(deviceInfo.deviceInfo.deviceId)
        diagnosticEventsBuilder.setUnityPlayerPresent(deviceInfo.unityPlayerPresent)
        diagnosticEventsBuilder.setGameId(gameInfo.gameId)
        diagnosticEventsBuilder.setAppId(gameInfo.appId as String)
        diagnosticEventsBuilder.setEventType(diagnostic)
        diagnosticEventsBuilder.setTimestamp(com.unity3d.mediation.utilities.SdkClock.timestamp())
        diagnosticEventsBuilder.setInstallationId("00000000-0000-0000-0000-000000000000")
        diagnosticEventsBuilder.setEventId(UUID.randomUUID().toString())
        diagnosticEventsBuilder.setSessionId(adMobInfo.sessionId)

        // extraData may be null. Its entries are copied only when it has at least one entry.
        if (extraData != null && !extraData.isEmpty()) {
            diagnosticEventsBuilder.putAllExtraData(extraData)
        }

        // The tracking ID comes from gameInfo.adMobInfo, not from the adMobInfo constructor
        // parameter. It is set only when non-null and is otherwise left unset on the event.
        val trackingId = gameInfo.adMobInfo.trackingId

        if (trackingId != null) {
            diagnosticEventsBuilder.setTrackingId(trackingId)
        }

        // Building and posting sit inside the try, so a failure here is only logged. The later
        // network result is reported through ReportCallback(0).
        try {
            val body = diagnosticEventsBuilder.build()
            httpClient.postAsync(
                body.toByteArray(),
                ((urlManager.urls[ServiceCategory.DIAGNOSTICS] as String?) ?: "") + "/api/v2/diagnostic",
                ReportCallback(0)
            )
        }
        catch (e: Exception) {
            SdkLogger.severe("Exception while sending ANR event: ", e)
        }
    }

    companion object{
        @JvmStatic
        fun buildAnrTraceJson(): String {
            val threadTraces = mutableListOf<ThreadTrace>()

            val mainThread = Looper.getMainLooper().thread

            threadTraces.add(ThreadTrace(
                    threadName = mainThread.name ,
                    priority = mainThread.priority,
                    state = mainThread.state.name,
                    isAlive = mainThread.isAlive,
                    isDemon = mainThread.isDaemon,
                    interrupted = mainThread.isInterrupted,
                    trace = mainThread.stackTrace.map { it.toString() }
            ))

            // For example, a thread named "unity-mediation-thread-2" keeps its frames, while
            // "main" gets an empty trace in this loop and keeps only the frames from its first
            // entry.
            Thread.getAllStackTraces().entries.forEach {

                val thread = it.key
                val trace = it.value

                    // Only the SDK's own threads report their stack traces
                    threadTraces.add(ThreadTrace(
                            threadName = thread.name ,
                            priority = thread.priority,
                            state = thread.state.name,
                            isAlive = thread.isAlive,
                            isDemon = thread.isDaemon,
                            interrupted = thread.isInterrupted,
                            trace = if (thread.name.startsWith("unity-mediation-thread")) {
                                trace.map { trc -> trc.toString() }
                            } else {
                                listOf()
                            }
                    ))
            }

            // The result has the shape
            // {"threadList":[{"threadName":...,"priority":...,"state":...,"isAlive":...,"isDemon":...,"interrupted":...,"trace":[...]}]},
            // in the order the threads were collected.
            val topLevelObj = JSONObject()
            val threadListArray = JSONArray()

            threadTraces.forEach {
                val threadObj = JSONObject().apply {
                    put("threadName", it.threadName)
                    put("priority", it.priority)
                    put("state", it.state)
                    put("isAlive", it.isAlive)
                    put("isDemon", it.isDemon)
                    put("interrupted", it.interrupted)

                    val traceArray = JSONArray()
                    // The index is unused. Frames are appended in stack order, top of the stack
                    // first, each as its StackTraceElement string.
                    it.trace.forEachIndexed { _, tr -> traceArray.put(tr) }

                    put("trace", traceArray)
                }

                threadListArray.put(threadObj)
            }

            topLevelObj.put("threadList", threadListArray)

            return topLevelObj.toString()
        } }
}
