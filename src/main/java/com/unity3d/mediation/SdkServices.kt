package com.unity3d.mediation

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.unity3d.mediation.admobadapter.admob.AdMobInfo
import com.unity3d.mediation.gameinfo.GameInfoService
import com.unity3d.mediation.httpclient.HttpClient
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Construction order matters: urls, gameInfo, httpClient, adMobInfo and deviceInfo are built
 * first because the error reporter, the tracking clients, the S2S client and the instantiation
 * client all take them as arguments. The single diagnosticEventTracker instance is shared by the event
 * tracker, the token fetcher, the initializer and the request handler. UnityMediation.initialize
 * builds the one instance.
 */
internal class SdkServices(context: Context) {
    @JvmField val urls: ServiceUrls
    @JvmField val gameInfo: GameInfoService
    @JvmField val adMobInfo: AdMobInfo
    @JvmField val activityTracker: ActivityTracker
    @JvmField val httpClient: HttpClient
    @JvmField val retryManager: com.unity3d.mediation.retrymanager.RetryManager
    @JvmField val deviceInfo: com.unity3d.mediation.deviceinfo.AndroidDeviceInfo
    @JvmField val errorReporter: com.unity3d.mediation.reporting.ErrorReporter
    @JvmField val executorService: com.unity3d.mediation.executorservice.ErrorReportingThreadPool
    @JvmField val diagnosticEventTracker: com.unity3d.mediation.tracking.DiagnosticEventTracker
    @JvmField val eventTracker: com.unity3d.mediation.tracking.EventTracker
    @JvmField val s2sClient: com.unity3d.mediation.s2s.S2sClient
    @JvmField val advertisingIdFetcher: com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher
    @JvmField val tokenFetcher: HeaderBiddingTokenFetcher
    @JvmField val taskRunner: TaskRunner
    @JvmField val initializer: InitializationService
    @JvmField val configurationFetcher: ConfigurationFetcher
    @JvmField val waterfallRequestHandler: AdRequestHandler
    @JvmField val loadLimits: LoadLimiter

    init {
        // One AdMobInfo is shared: gameInfo gets it, and adMobInfo stores the same object.
        val adQualityService = AdMobInfo()
        urls = ServiceUrls()
        gameInfo = GameInfoService(context, adQualityService)
        adMobInfo = adQualityService
        // The cast throws ClassCastException if the application context is not an Application.
        activityTracker = ActivityTracker(context.applicationContext as Application)
        httpClient = HttpClient()
        retryManager = com.unity3d.mediation.retrymanager.RetryManager()
        deviceInfo = com.unity3d.mediation.deviceinfo.AndroidDeviceInfo(context)
        errorReporter = com.unity3d.mediation.reporting.ErrorReporter(urls, gameInfo, httpClient, adMobInfo, deviceInfo)
        // Errors from pool threads go through the reporter built just before.
        executorService = com.unity3d.mediation.executorservice.ErrorReportingThreadPool(errorReporter)
        // Kept in a local so every consumer below gets this one instance.
        val diagnosticEventTracker = com.unity3d.mediation.tracking.DiagnosticEventTracker(urls, gameInfo, httpClient, adMobInfo, deviceInfo)
        this.diagnosticEventTracker = diagnosticEventTracker
        eventTracker = com.unity3d.mediation.tracking.EventTracker(urls, adMobInfo, httpClient, diagnosticEventTracker, deviceInfo, gameInfo, retryManager)
        s2sClient = com.unity3d.mediation.s2s.S2sClient(gameInfo, urls, adMobInfo, httpClient, retryManager)
        val advertisingIdFetcher = com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher()
        // This state starts with an empty AtomicReference. The state built when monitoring is
        // configured starts at MONITORING instead.
        advertisingIdFetcher.advertisingId = AtomicReference<Any>()
        this.advertisingIdFetcher = advertisingIdFetcher
        // Kept only in a local. The initializer and configurationFetcher share this client.
        val instantiationClient =
            com.unity3d.mediation.instantiationservice.InstantiationServiceClient(
                gameInfo,
                urls,
                httpClient,
                adMobInfo,
                diagnosticEventTracker,
                this.advertisingIdFetcher,
                deviceInfo,
                CountingCache(0)
            )
        tokenFetcher = HeaderBiddingTokenFetcher(diagnosticEventTracker)
        // The application context becomes the adapters' context, while the original context is
        // passed last.
        val applicationContext = context.applicationContext
        taskRunner = TaskRunner()
        // Receives this while init is still running. configurationFetcher, waterfallRequestHandler
        // and loadLimits are still unset at this point.
        initializer = InitializationService(
            this,
            instantiationClient,
            tokenFetcher,
            eventTracker,
            diagnosticEventTracker,
            applicationContext,
            taskRunner,
            executorService,
            errorReporter,
            context
        )
        // Uses the same instantiation client as the initializer.
        configurationFetcher = ConfigurationFetcher(instantiationClient, eventTracker)
        waterfallRequestHandler = AdRequestHandler(diagnosticEventTracker, eventTracker, com.unity3d.mediation.waterfallservice.WaterfallService(executorService, diagnosticEventTracker))
        loadLimits = LoadLimiter()
    }

    /**
     * applies a configuration to an instance of a service
     */
    fun applyConfiguration(
        hostNames: Sdk.HostNames,
        sdkConfiguration: Sdk.InitializationResponse.SdkConfiguration?
    ) {
        // Host names are written into c.a on every call, even when sdkConfiguration is null. Each
        // put replaces the entry for its u key.
        val hostnames = urls.urls
        val waterfallInstantiationHostname = hostNames.waterfallInstantiationHostname
        hostnames.put(ServiceCategory.INSTANTIATION, waterfallInstantiationHostname)
        val trackingHostname = hostNames.trackingHostname
        hostnames.put(ServiceCategory.TRACKING, trackingHostname)
        val diagnosticEventHostname = hostNames.diagnosticEventHostname
        hostnames.put(ServiceCategory.DIAGNOSTICS, diagnosticEventHostname)
        val s2SHostname = hostNames.s2SHostname
        hostnames.put(ServiceCategory.S2S, s2SHostname)
        // Without a configuration, the retry count, load limits and ANR monitoring keep whatever
        // values they already had.
        if (sdkConfiguration != null) {
            // Applied as given, zero included, with no fallback, unlike the load limits below.
            retryManager.maxAttempts = sdkConfiguration.httpMaxNumRetries.toInt()
            val maxLoadAttempts = sdkConfiguration.maximumLoadAttemptsPerAdUnitIdCount.toInt()
            val loadLimits = this.loadLimits
            // A zero from the configuration is treated as unset and falls back to 3 load attempts.
            if (maxLoadAttempts != 0) {
                // checkLoadLimit reads this on every call, so it applies from the next load.
                loadLimits.maxLoadAttempts.set(maxLoadAttempts)
            } else {
                loadLimits.maxLoadAttempts.set(3)
            }
            val maximumLoadAttemptsTimeframeInMilliseconds =
                sdkConfiguration.maximumLoadAttemptsTimeframeInMilliseconds
            // A zero timeframe falls back to 30000 ms, which is 30 seconds.
            if (maximumLoadAttemptsTimeframeInMilliseconds != 0L) {
                // With 5 attempts and 60000 ms, a sixth load within one minute of the first is
                // refused.
                loadLimits.timeframeMillis.set(maximumLoadAttemptsTimeframeInMilliseconds)
            } else {
                loadLimits.timeframeMillis.set(30000L)
            }
            // Each call with monitoring enabled builds and registers another watchdog.
            if (sdkConfiguration.anrMonitorEnabled) {
                val anrReportingEnabled = sdkConfiguration.anrReportingEnabled
                val reporter = com.unity3d.mediation.reporting.DiagnosticReporter(
                    anrReportingEnabled,
                    urls,
                    gameInfo,
                    httpClient,
                    adMobInfo,
                    deviceInfo
                )
                val anrTimings = com.unity3d.mediation.anrmonitor.AnrTimings()
                // The watchdog gets its own TaskRunner, separate from taskRunner.
                val poster = TaskRunner()
                val monitorState = com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher()
                monitorState.advertisingId = AtomicReference(com.unity3d.mediation.anrmonitor.MonitorState.MONITORING)
                val watchdog = com.unity3d.mediation.anrmonitor.AnrMonitor(
                    anrTimings,
                    poster,
                    monitorState,
                    reporter
                )
                // ProcessLifecycleOwner follows the whole app process, not one activity.
                val processLifecycleOwner = ProcessLifecycleOwner.get()
                // The observer is registered before the current state is read, so later lifecycle
                // changes also reach the watchdog.
                processLifecycleOwner.lifecycle.addObserver(watchdog)
                val currentState = processLifecycleOwner.lifecycle.currentState
                // The comparison is equality, so only an exact STARTED state starts the watchdog
                // here; RESUMED does not match.
                if (currentState == Lifecycle.State.STARTED) {
                    watchdog.start()
                }
            }
        }
    }

    companion object {
        /**
         * Shared instance slot; it stays null until something assigns it.
         */
        @JvmField
        var instance: SdkServices? = null
    }
}
