package com.unity3d.mediation

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.webkit.WebView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.errors.LoadError
import com.unity3d.mediation.errors.SdkInitializationError
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import com.unity3d.mediation.admobadapter.admob.DispatchTask
import com.unity3d.mediation.anrmonitor.AnrMonitor
import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store

/**
 * kind picks the branch, and target and argument are cast to the types that branch expects. A mismatched pair
 * throws ClassCastException when run. Codes 0 to 18 are explicit; any other value takes the last
 * branch.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as BannerAdView).setDiagnosticsEventExtras(this.argument as com.unity3d.mediation.tracking.RequestInfo)
            }

            1 -> {
                val banner = this.target as com.unity3d.mediation.admobadapter.admob.f
                val listener = this.argument as AdRequestHandler
                val adListener = com.unity3d.mediation.admobadapter.c(listener, 0)
                // banner.b must be an AdView. Any other BaseAdView throws ClassCastException here.
                val adView: BaseAdView = banner.b as AdView
                // The listener is attached before loadAd, so load callbacks reach it.
                adView.setAdListener(adListener)
                adView.loadAd(AdRequest.Builder().build())
            }

            2 -> {
                val wd =
                    this.target as AnrMonitor
                // next is only used when monitorHandler is set, and then it must be a Function0.
                val next = this.argument

                // The counter is incremented on every run, even when no poll task is posted.
                wd.heartbeatCount.incrementAndGet()
                // compareAndSet lets only the caller that flips anrReported from false to true post a poll
                // task. Further runs post nothing until anrReported is false again.
                if (wd.anrReported.compareAndSet(false, true)) {
                    val poster = wd.mainHandlerHolder
                    val pollTask = com.unity3d.mediation.anrmonitor.AnrMonitorTask(wd, 2)
                    poster.handler.post(pollTask)
                }
                val handler: Handler? = wd.monitorHandler
                // With no handler, next is not rescheduled. Otherwise it runs after a delay of
                // wd.timings.checkIntervalMillis.
                if (handler != null) {
                    handler.postDelayed(
                        DispatchTask(next as Function0<*>),
                        wd.timings.checkIntervalMillis
                    )
                }
            }

            3 -> {
                val loader = this.target as AdUnitBase
                val error = this.argument as Throwable
                loader.reporter.report(error)
            }

            // The message is fixed, and only the LoadError comes from argument.
            4 -> {
                (this.target as com.unity3d.mediation.ad.AdLoadCallback).onLoadFailed(this.argument as LoadError, "No line item filled!")
            }

            // Steps run in order: fetch the response, apply host names and configuration to it.c,
            // apply the token timeout, persist scrub_pii, then initialize the adapters. Any
            // Throwable thrown along the way goes to the failure path.
            5 -> {
                val it =
                    this.target as InitializationService
                // callback may be null. It is notified apart from the pending list, on both
                // success and failure.
                val callback = this.argument as IInitializationListener?
                val pendingCallbacks = it.listeners
                val taskRunner = it.i
                val eventTracker = it.g
                val state = it.state
                val diagnostics = it.f
                val context: Context = it.l
                // Stays 0 unless the response carries an SDK configuration, and 0 or less skips
                // the sleep below.
                var duration = 0L
                try {
                    // The stored privacy answers are sent with the initialization request.
                    val dataPrivacy = DataPrivacy.getSettings(context)
                    val response: Sdk.InitializationResponse = it.e.initialize(dataPrivacy)
                    it.c.applyConfiguration(response.hostNames, response.sdkConfiguration)
                    if (response.hasSdkConfiguration()) {
                        val sdkConfiguration = response.sdkConfiguration
                        duration = sdkConfiguration.initializationDelayInMilliseconds
                        val tokenFetcher = it.d
                        val headerBiddingTokenFetchTimeoutInMilliseconds =
                            sdkConfiguration.headerBiddingTokenFetchTimeoutInMilliseconds
                        // Timeouts under 100 ms are ignored, and the previous value stays. For
                        // example, 50 is skipped and 250 is applied.
                        if (headerBiddingTokenFetchTimeoutInMilliseconds >= 100L) {
                            tokenFetcher.timeoutMs = headerBiddingTokenFetchTimeoutInMilliseconds
                        }
                        // Diagnostics are switched on or off by the server's configuration.
                        diagnostics.enabled = sdkConfiguration.diagnosticsEnabled
                    } else {
                        // Without a configuration there is no initialization delay.
                        duration = 0L
                    }
                    val scrubPii = response.scrubPii
                    val editor: SharedPreferences.Editor =
                        context.getSharedPreferences("unity_mediation_data+privacy", 0).edit()
                    editor.putBoolean("scrub_pii", scrubPii)
                    // apply() writes the preference asynchronously, so the call does not wait for
                    // disk.
                    editor.apply()
                    for (adapterClass in response.adapterClassList) {
                        val initParameters = HashMap<String, String>()
                        // A mutable copy of the server's parameters map.
                        initParameters.putAll(adapterClass.initParametersMap)
                        val adapterContext = it.h
                        var initializationAdapter: NetworkAdapter? = null
                        // If either lookup throws IllegalArgumentException, the message is logged
                        // and initAdapter still runs with a null adapter. That entry is not
                        // skipped, and the loop goes on with the next one.
                        try {
                            val adNetwork =
                                AdNetwork.fromName(adapterClass.adnetworkName)
                            val initializationAdapterForAdNetwork =
                                MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(adNetwork)
                            initializationAdapter = NetworkAdapter(adapterContext, initializationAdapterForAdNetwork, adNetwork)
                        } catch (exception: IllegalArgumentException) {
                            SdkLogger.info(exception.message)
                            initializationAdapter = null
                        }
                        it.adapterInitializer.initAdapter(adapterClass, initializationAdapter, initParameters)
                    }
                } catch (exception: Throwable) {
                    // The state returns to UNINITIALIZED, so initialization can be attempted
                    // again.
                    state.set(InitializationState.UNINITIALIZED)
                    // The message may be null. ERROR_MESSAGE is then left out of the map.
                    val errorMessage = exception.message
                    val map = HashMap<String, String>()
                    if (errorMessage != null) {
                        map["ERROR_MESSAGE"] = errorMessage
                    }
                    diagnostics.sendDiagnosticEvent(
                        com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload.EVENT_TYPE_FAILED_TO_INITIALIZE_SDK,
                        "00000000-0000-0000-0000-000000000000",
                        null,
                        map,
                        null
                    )
                    eventTracker.sendInitializationEvent(com.unity3d.mediation.tracking.v2.proto.InitializationEventType.INITIALIZATION_ACTION_INITIALIZE_FAILED)
                    // Every pending listener gets NETWORK_ERROR whatever the actual cause was.
                    val error = SdkInitializationError.NETWORK_ERROR
                    // Only the entries present when size was read are notified. clear() then
                    // empties the list.
                    val size = pendingCallbacks.size
                    var index = 0
                    while (index < size) {
                        val current = pendingCallbacks[index]
                        index++
                        (current as IInitializationListener).onInitializationFailed(error, errorMessage)
                    }
                    pendingCallbacks.clear()
                    SdkLogger.severe("Initialization has failed due to: $errorMessage", null)
                    if (callback != null) {
                        // The listener passed with this task is notified through taskRunner.post,
                        // separately from the pending list.
                        taskRunner.post(DispatchTask(callback, errorMessage, 5))
                    }
                    it.k.report(exception)
                    // Returning here skips the delay and the success path.
                    return
                }

                if (duration > 0L) {
                    try {
                        // This blocks the running thread for the configured delay before the state
                        // becomes INITIALIZED.
                        Thread.sleep(duration)
                    } catch (throwable: InterruptedException) {
                        // The interrupt flag is restored, and initialization still completes as a
                        // success.
                        Thread.currentThread().interrupt()
                    }
                }
                // The state is set before listeners are notified, so callbacks already see
                // INITIALIZED.
                state.set(InitializationState.INITIALIZED)
                val completedCallbacks = it.listeners
                val size = completedCallbacks.size
                var index = 0
                while (index < size) {
                    val current = completedCallbacks[index]
                    index++
                    (current as IInitializationListener).onInitializationComplete()
                }
                completedCallbacks.clear()
                eventTracker.sendInitializationEvent(com.unity3d.mediation.tracking.v2.proto.InitializationEventType.INITIALIZATION_ACTION_INITIALIZE_SUCCESS)
                SdkLogger.info("The Unity Mediation SDK has been initialized.")
                if (callback != null) {
                    // Success posts DispatchTask kind 4, while failure posts kind 5 with the error
                    // message.
                    taskRunner.post(DispatchTask(callback, 4))
                }
            }

            6 -> {
                val rewardListener =
                    this.target as RewardedAdEventHandler
                val reward = this.argument as com.unity3d.mediation.mediationadapter.ad.rewarded.AdapterReward

                rewardListener.showListener.onUserRewarded(rewardListener.ad, reward)
            }

            7 -> {
                // Kinds 7 to 18 and the default only cast and forward to a static helper, so each
                // pair must match that helper's parameter types.
                UnityAdsImplementation.a(this.target as IUnityAdsLoadListener, this.argument as String)
            }

            8 -> {
                BiddingBaseManager.a(this.target as BiddingBaseManager, this.argument as BiddingSignals)
            }

            9 -> {
                BiddingBaseManager.b(this.target as BiddingBaseManager, this.argument as String)
            }

            10 -> {
                ShowOperationState.b(this.target as ShowOperationState, this.argument as String)
            }

            11 -> {
                ShowOperationState.d(
                    this.target as ShowOperationState,
                    this.argument as UnityAds.UnityAdsShowCompletionState
                )
            }

            12 -> {
                Store.a(this.target as Int?, this.argument as String)
            }

            13 -> {
                com.vungle.ads.internal.load.d.a.a(this.target as com.vungle.ads.internal.load.d, this.argument as Throwable)
            }

            14 -> {
                com.vungle.ads.internal.persistence.a.a(
                    this.target as com.vungle.ads.internal.persistence.a,
                    this.argument as HashMap<*, *>
                )
            }

            15 -> {
                com.vungle.ads.internal.platform.b.b(
                    this.target as com.vungle.ads.internal.platform.b,
                    this.argument as androidx.core.util.Consumer<*>
                )
            }

            16 -> {
                com.vungle.ads.internal.session.a.a(
                    this.target as com.vungle.ads.internal.session.a,
                    this.argument as String
                )
            }

            17 -> {
                com.vungle.ads.internal.ui.d.a(
                    this.target as com.vungle.ads.internal.ui.d,
                    this.argument as WebView
                )
            }

            18 -> {
                com.vungle.ads.internal.util.h.b(this.target as String, this.argument as Function2<*, *, *>)
            }

            else -> {
                // Any kind outside 0 to 18, negatives included, lands here and expects a String
                // and a Function1.
                com.vungle.ads.internal.util.h.a(this.target as String, this.argument as Function1<*, *>)
            }
        }
    }

    /**
     * Fixes the type code at 1. The adapter argument is not stored.
     */
    internal constructor(
        adapter: com.unity3d.mediation.admobadapter.b,
        banner: com.unity3d.mediation.admobadapter.admob.f,
        listener: AdRequestHandler
    ) : this(1, banner, listener)

    /**
     * Fixes the type code at 2, so run() posts next through the watchdog's handler.
     */
    constructor(
        watchdog: AnrMonitor,
        next: Function0<*>
    ) : this(2, watchdog, next)
}
