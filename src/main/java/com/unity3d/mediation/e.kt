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
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.load.`d$a`

/**
 * a_4 picks the branch, and b_4 and c are cast to the types that branch expects. A mismatched pair
 * throws ClassCastException when run. Codes 0 to 19 are explicit; any other value takes the last
 * branch.
 */
class e(
    @JvmField val a_4: Int,
    @JvmField val b_4: Any?,
    @JvmField val c: Any?,
) : Runnable {

    override fun run() {
        when (this.a_4) {
            0 -> {
                BannerAdView.e(this.b_4 as BannerAdView, this.c as com.unity3d.mediation.tracking.c)
            }

            1 -> {
                val banner = this.b_4 as com.google.android.material.shape.f
                val listener = this.c as q0
                val adListener = com.unity3d.mediation.admobadapter.c(listener, 0)
                val adView: BaseAdView = banner.b as AdView
                // The listener is attached before loadAd, so load callbacks reach it.
                adView.setAdListener(adListener)
                adView.loadAd(AdRequest.Builder().build())
            }

            2 -> {
                val wd =
                    this.b_4 as com.unity3d.mediation.anrmonitor.b
                val next = this.c

                // The counter is incremented on every run, even when no poll task is posted.
                wd.f_3.incrementAndGet()
                // compareAndSet lets only the caller that flips h from false to true post a poll
                // task. Further runs post nothing until h is false again.
                if (wd.h.compareAndSet(false, true)) {
                    val poster = wd.b_4
                    val pollTask = com.unity3d.mediation.anrmonitor.a(wd, 2)
                    poster.a.post(pollTask)
                }
                val handler: Handler? = wd.e
                // With no handler, next is not rescheduled. Otherwise it runs after a delay of
                // wd.a.a.
                if (handler != null) {
                    handler.postDelayed(
                        com.unity3d.mediation.admobadapter.admob.b(next as kotlin.jvm.functions.a),
                        wd.a.a
                    )
                }
            }

            3 -> {
                val loader = this.b_4 as e0
                val error = this.c as Throwable
                (loader.u as androidx.core.provider.e).c(error)
            }

            4 -> {
                (this.b_4 as com.unity3d.mediation.ad.c).a(this.c as LoadError, "No line item filled!")
            }

            // Steps run in order: fetch the response, apply host names and configuration to it.c,
            // apply the token timeout, persist scrub_pii, then initialize the adapters. Any
            // Throwable thrown along the way goes to the failure path.
            5 -> {
                val it =
                    this.b_4 as d0
                val callback = this.c as IInitializationListener?
                val pendingCallbacks = it.a
                val latch = it.i
                val metrics = it.g
                val curState = it.b
                val tracking = it.f
                val context: Context = it.l
                var duration = 0L
                try {
                    val dataPrivacy = DataPrivacy.a(context)
                    val response: Sdk.InitializationResponse = it.e.c(dataPrivacy)
                    it.c.a(response.hostNames, response.sdkConfiguration)
                    if (response.hasSdkConfiguration()) {
                        val sdkConfiguration = response.sdkConfiguration
                        duration = sdkConfiguration.initializationDelayInMilliseconds
                        val tokenFetchConfig = it.d
                        val headerBiddingTokenFetchTimeoutInMilliseconds =
                            sdkConfiguration.headerBiddingTokenFetchTimeoutInMilliseconds
                        // Timeouts under 100 ms are ignored, and the previous value stays. For
                        // example, 50 is skipped and 250 is applied.
                        if (headerBiddingTokenFetchTimeoutInMilliseconds >= 100L) {
                            tokenFetchConfig.c = headerBiddingTokenFetchTimeoutInMilliseconds
                        }
                        tracking.h = sdkConfiguration.diagnosticsEnabled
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
                        initParameters.putAll(adapterClass.initParametersMap)
                        val adapterLoader = it.h
                        var initializationAdapter: v? = null
                        try {
                            val adNetwork =
                                org.chromium.support_lib_boundary.util.a.g(adapterClass.adnetworkName)
                            val initializationAdapterForAdNetwork =
                                MediationAdaptersManager.INSTANCE.getInitializationAdapterForAdNetwork(adNetwork)
                            initializationAdapter = v(adapterLoader, initializationAdapterForAdNetwork, adNetwork)
                        } catch (exception: IllegalArgumentException) {
                            com.google.android.material.shape.f.i(exception.message)
                            initializationAdapter = null
                        }
                        it.m.a(adapterClass, initializationAdapter, initParameters)
                    }
                } catch (exception: Throwable) {
                    // The state returns to UNINITIALIZED, so initialization can be attempted
                    // again.
                    curState.set(InitializationState.UNINITIALIZED)
                    val errorMessage = exception.message
                    val map = HashMap<String, String>()
                    if (errorMessage != null) {
                        map["ERROR_MESSAGE"] = errorMessage
                    }
                    tracking.i(
                        com.unity3d.mediation.tracking.v2.proto.r.EVENT_TYPE_FAILED_TO_INITIALIZE_SDK,
                        "00000000-0000-0000-0000-000000000000",
                        null,
                        map,
                        null
                    )
                    metrics.c(com.unity3d.mediation.tracking.v2.proto.j.INITIALIZATION_ACTION_INITIALIZE_FAILED)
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
                    com.google.android.material.shape.f.k("Initialization has failed due to: $errorMessage", null)
                    if (callback != null) {
                        // The listener passed with this task is notified through latch.a,
                        // separately from the pending list.
                        latch.a(androidx.emoji2.text.l(callback, exception, errorMessage, 28))
                    }
                    it.k.c(exception)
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
                curState.set(InitializationState.INITIALIZED)
                val completedCallbacks = it.a
                val size = completedCallbacks.size
                var index = 0
                while (index < size) {
                    val current = completedCallbacks[index]
                    index++
                    (current as IInitializationListener).onInitializationComplete()
                }
                completedCallbacks.clear()
                metrics.c(com.unity3d.mediation.tracking.v2.proto.j.INITIALIZATION_ACTION_INITIALIZE_SUCCESS)
                com.google.android.material.shape.f.i("The Unity Mediation SDK has been initialized.")
                if (callback != null) {
                    latch.a(com.unity3d.mediation.admobadapter.admob.b(callback, 4))
                }
            }

            6 -> {
                val rewardListener =
                    this.b_4 as v0
                val reward = this.c as com.google.android.material.shape.f

                rewardListener.d_3.onUserRewarded(rewardListener.a, reward)
            }

            7 -> {
                UnityAdsImplementation.a(this.b_4 as IUnityAdsLoadListener, this.c as String)
            }

            8 -> {
                BiddingBaseManager.a(this.b_4 as BiddingBaseManager, this.c as BiddingSignals)
            }

            9 -> {
                BiddingBaseManager.b(this.b_4 as BiddingBaseManager, this.c as String)
            }

            10 -> {
                ShowOperationState.b(this.b_4 as ShowOperationState, this.c as String)
            }

            11 -> {
                ShowOperationState.d(
                    this.b_4 as ShowOperationState,
                    this.c as UnityAds.UnityAdsShowCompletionState
                )
            }

            12 -> {
                Store.a(this.b_4 as Int?, this.c as String)
            }

            13 -> {
                `d$a`.a(this.b_4 as com.vungle.ads.internal.load.d, this.c as Throwable)
            }

            14 -> {
                com.vungle.ads.internal.persistence.a.a(
                    this.b_4 as com.vungle.ads.internal.persistence.a,
                    this.c as HashMap<*, *>
                )
            }

            15 -> {
                com.vungle.ads.internal.platform.b.b(
                    this.b_4 as com.vungle.ads.internal.platform.b,
                    this.c as androidx.core.util.a
                )
            }

            16 -> {
                com.vungle.ads.internal.session.a.a(
                    this.b_4 as com.vungle.ads.internal.session.a,
                    this.c as String
                )
            }

            17 -> {
                com.vungle.ads.internal.ui.d.a(
                    this.b_4 as com.vungle.ads.internal.ui.d,
                    this.c as WebView
                )
            }

            18 -> {
                com.vungle.ads.internal.util.h.b(this.b_4 as String, this.c as kotlin.jvm.functions.p)
            }

            19 -> {
                com.vungle.ads.internal.util.h.a(this.b_4 as String, this.c as kotlin.jvm.functions.l)
            }

            else -> {
                com.zenvovel.ads.html.d.f(
                    this.b_4 as com.zenvovel.ads.html.d,
                    this.c as Uri
                )
            }
        }
    }

    /**
     * Fixes the type code at 1. The adapter argument is not stored.
     */
    constructor(
        adapter: com.unity3d.mediation.admobadapter.b,
        banner: com.google.android.material.shape.f,
        listener: q0
    ) : this(1, banner, listener)

    /**
     * Fixes the type code at 2, so run() posts next through the watchdog's handler.
     */
    constructor(
        watchdog: com.unity3d.mediation.anrmonitor.b,
        next: kotlin.jvm.functions.a
    ) : this(2, watchdog, next)
}
