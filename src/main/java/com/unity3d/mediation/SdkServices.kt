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
 * Construction order matters: urls, mediationHelper, httpClient, adMobInfo and deviceInfo are built
 * first because the error reporter, the tracking clients, the S2S client and the instantiation
 * client all take them as arguments. The single trackingClient instance is shared by the event
 * tracker, the token fetcher, the initializer and the request handler. UnityMediation.initialize
 * builds the one instance.
 */
internal class SdkServices(context: Context) {
    @JvmField val urls: ServiceUrls
    @JvmField val mediationHelper: GameInfoService
    @JvmField val adMobInfo: AdMobInfo
    @JvmField val activityTracker: ActivityTracker
    @JvmField val httpClient: HttpClient
    @JvmField val retryManager: com.unity3d.mediation.retrymanager.RetryManager
    @JvmField val deviceInfo: com.unity3d.mediation.deviceinfo.AndroidDeviceInfo
    @JvmField val adRequestFactory: com.unity3d.mediation.reporting.ErrorReporter
    @JvmField val executorService: com.unity3d.mediation.executorservice.ErrorReportingThreadPool
    @JvmField val trackingClient: com.unity3d.mediation.tracking.DiagnosticEventTracker
    @JvmField val trackingReporter: com.unity3d.mediation.tracking.EventTracker
    @JvmField val s2sClient: com.unity3d.mediation.s2s.S2sClient
    @JvmField val anrState: com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher
    @JvmField val tokenFetchConfig: HeaderBiddingTokenFetcher
    @JvmField val taskRunner: TaskRunner
    @JvmField val initializer: InitializationService
    @JvmField val loaderManager: ConfigurationFetcher
    @JvmField val waterfallRequestHandler: AdRequestHandler
    @JvmField val loadLimits: LoadLimiter

    init {
        val adQualityService = AdMobInfo()
        urls = ServiceUrls()
        mediationHelper = GameInfoService(context, adQualityService)
        adMobInfo = adQualityService
        activityTracker = ActivityTracker(context.applicationContext as Application)
        httpClient = HttpClient()
        retryManager = com.unity3d.mediation.retrymanager.RetryManager()
        deviceInfo = com.unity3d.mediation.deviceinfo.AndroidDeviceInfo(context)
        adRequestFactory = com.unity3d.mediation.reporting.ErrorReporter(urls, mediationHelper, httpClient, adMobInfo, deviceInfo)
        executorService = com.unity3d.mediation.executorservice.ErrorReportingThreadPool(adRequestFactory)
        val trackingClient = com.unity3d.mediation.tracking.DiagnosticEventTracker(urls, mediationHelper, httpClient, adMobInfo, deviceInfo)
        this.trackingClient = trackingClient
        trackingReporter = com.unity3d.mediation.tracking.EventTracker(urls, adMobInfo, httpClient, trackingClient, deviceInfo, mediationHelper, retryManager)
        s2sClient = com.unity3d.mediation.s2s.S2sClient(mediationHelper, urls, adMobInfo, httpClient, retryManager)
        val anrState = com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher()
        // This state starts with an empty AtomicReference. The state built when monitoring is
        // configured starts at MONITORING instead.
        anrState.advertisingId = AtomicReference<Any>()
        this.anrState = anrState
        val instantiationClient =
            com.unity3d.mediation.instantiationservice.InstantiationServiceClient(
                mediationHelper,
                urls,
                httpClient,
                adMobInfo,
                trackingClient,
                this.anrState,
                deviceInfo,
                CountingCache(0)
            )
        tokenFetchConfig = HeaderBiddingTokenFetcher(trackingClient)
        val mainThreadPoster = context.applicationContext
        taskRunner = TaskRunner()
        initializer = InitializationService(
            this,
            instantiationClient,
            tokenFetchConfig,
            trackingReporter,
            trackingClient,
            mainThreadPoster,
            taskRunner,
            executorService,
            adRequestFactory,
            context
        )
        loaderManager = ConfigurationFetcher(instantiationClient, trackingReporter)
        waterfallRequestHandler = AdRequestHandler(trackingClient, trackingReporter, com.unity3d.mediation.waterfallservice.WaterfallService(executorService, trackingClient))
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
            retryManager.maxAttempts = sdkConfiguration.httpMaxNumRetries.toInt()
            val maxLoadAttempts = sdkConfiguration.maximumLoadAttemptsPerAdUnitIdCount.toInt()
            val loadLimits = this.loadLimits
            // A zero from the configuration is treated as unset and falls back to 3 load attempts.
            if (maxLoadAttempts != 0) {
                loadLimits.maxLoadAttempts.set(maxLoadAttempts)
            } else {
                loadLimits.maxLoadAttempts.set(3)
            }
            val maximumLoadAttemptsTimeframeInMilliseconds =
                sdkConfiguration.maximumLoadAttemptsTimeframeInMilliseconds
            // A zero timeframe falls back to 30000 ms, which is 30 seconds.
            if (maximumLoadAttemptsTimeframeInMilliseconds != 0L) {
                loadLimits.timeframeMillis.set(maximumLoadAttemptsTimeframeInMilliseconds)
            } else {
                loadLimits.timeframeMillis.set(30000L)
            }
            if (sdkConfiguration.anrMonitorEnabled) {
                val anrReportingEnabled = sdkConfiguration.anrReportingEnabled
                val reporter = com.unity3d.mediation.reporting.DiagnosticReporter(
                    anrReportingEnabled,
                    urls,
                    mediationHelper,
                    httpClient,
                    adMobInfo,
                    deviceInfo
                )
                val anrDetector = com.unity3d.mediation.anrmonitor.AnrTimings()
                val poster = TaskRunner()
                val monitorState = com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher()
                monitorState.advertisingId = AtomicReference(com.unity3d.mediation.anrmonitor.MonitorState.MONITORING)
                val watchdog = com.unity3d.mediation.anrmonitor.AnrMonitor(
                    anrDetector,
                    poster,
                    monitorState,
                    reporter
                )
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
