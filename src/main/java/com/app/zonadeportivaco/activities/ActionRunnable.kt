/*
 * Runs one deferred call chosen by the integer type, using four untyped parameter slots that run()
 * casts to whatever the selected branch expects. The secondary constructors reorder their
 * arguments into the primary slots, and two of them fix the type to 3 or 5. Types 0 to 2 pass a
 * stream URL, referer and origin to launchStream, and types 3 and up forward the slots to ad SDK
 * or media-listener calls. Any type outside 0 to 15 falls into the last branch. The caller must
 * pair each type with the slot order that branch reads, or run() throws at the cast.
 */
package com.app.zonadeportivaco.activities

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.chartboost.sdk.impl.j3
import com.chartboost.sdk.impl.k1
import com.chartboost.sdk.impl.t4
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C8
import com.inmobi.media.F5
import com.inmobi.media.e7
import com.inmobi.media.l7
import com.inmobi.media.rf
import com.inmobi.media.sf
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import java.io.File

import org.json.JSONObject

/**
 * Runnable that performs the deferred action selected by [type] with the captured parameters.
 */
class ActionRunnable(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val type: Int
) : Runnable {
    /**
     * Takes the type first and param2 before param1, then swaps them back into primary order, so
     * ActionRunnable(0, url, activity, referer, origin) stores activity in param1 and url in
     * param2.
     */
    constructor(type: Int, param2: String?, param1: Any?, param3: Any?, param4: Any?) :
    this(param1, param2, param3, param4, type)

    /**
     * Fixes type 3 and stores ad, location, payload and campaign in the slots that branch 3 casts
     * back: param1, param2, param3 and param4.
     */
    constructor(
        ad: com.chartboost.sdk.ads.a, campaign: k1, location: String, adPayload: String?) :
    this(ad, location, adPayload, campaign, 3)

    /**
     * Fixes type 5 and stores loader in param1, the first string in param2, the second string in
     * param3 and json in param4, which branch 5 passes on in this constructor's own argument
     * order.
     */
    constructor(param2: String, loader: C8, json: JSONObject, param3: String) :
    this(loader, param2, param3, json, 5)

    override fun run() {
        // Both error constants are read on every run but are only used by the catch blocks of
        // types 10 and 11.
        val invalidActivityError = com.unity3d.mediation.mediationadapter.errors.AdapterError.INVALID_ACTIVITY
        val adNotLoadedError = com.unity3d.mediation.mediationadapter.errors.AdapterError.AD_NOT_LOADED
        // Types 0, 1 and 2 cast all three strings as non-null String, so a null URL, referer or
        // origin makes the cast throw before launchStream is reached.
        if (type == 0) {
            val activity = param1 as ActivityPlayerWebView
            val url = param2 as String
            val referer = param3 as String
            val origin = param4 as String
            activity.launchStream(url, referer, origin)
        } else if (type == 1) {
            // Same launch as type 0, but the activity is reached through the client's activity
            // property instead of being held directly.
            val client = param1 as PlayerWebViewClient
            val url = param2 as String
            val referer = param3 as String
            val origin = param4 as String
            client.activity.launchStream(url, referer, origin)
        } else if (type == 2) {
            val jsInterceptor = param1 as StreamInterceptor
            val foundUrl = param2 as String
            val referer = param3 as String
            val origin = param4 as String
            // Type 2 logs the found URL and the page headers before launching, under the player
            // activity's tag.
            Log.d("ActivityPlayerWebView", "JS interceptor found stream: $foundUrl")
            Log.d("ActivityPlayerWebView", "Page referer: $referer origin: $origin")
            jsInterceptor.activity.launchStream(foundUrl, referer, origin)
        } else if (type == 3) {
            val ad = param1 as com.chartboost.sdk.ads.a
            val campaign = param4 as k1
            val location = param2 as String
            // The payload is cast as nullable, so unlike location it may be null.
            val adPayload = param3 as String?
            val handler: t4 = campaign.a_4
            // Only an ad that is a com.chartboost.sdk.ads.d is also cast to ViewGroup and wrapped
            // in j3 with its bannerWidth and bannerHeight; any other ad passes null as the last
            // argument.
            when(ad){
                 is com.chartboost.sdk.ads.d -> {
                     handler.e(location, campaign, adPayload, j3(ad as ViewGroup, ad.bannerWidth, ad.bannerHeight))
                 }
                 else -> handler.e(location, campaign, adPayload, null)
            }
        } else{
            // Type 4 reads windowIndex from the dispatcher in param1 and hands it, together with
            // the period id and load data, to the listener's onUpstreamDiscarded.
            if (type == 4) {
                (param2 as MediaSourceEventListener).onUpstreamDiscarded((param1 as MediaSourceEventListener.EventDispatcher).windowIndex, param3 as MediaSource.MediaPeriodId, param4 as MediaLoadData)
            } else if (type == 5) {
                // Passes the slots back in the order the third constructor took them: first
                // string, loader, json, second string.
                C8.a(param2 as String, param1 as C8, param4 as JSONObject, param3 as String)
            } else if (type == 6) {
                l7.a(param1 as l7, param3 as Context, param2 as String, param4 as e7)
            }else if (type == 7) {
                rf.b(param1 as com.inmobi.media.h, param2 as AdConfig, param3 as sf, param4 as F5)
            }else if (type == 8) {
                InMobiSdk.a(param1 as Context, param3 as SdkInitializationListener, param2 as String, param4 as JSONObject)
            } else if (type == 9) {
                // Types 9 and 12 read the same slots and differ only in the ad class loaded and
                // the wrapper built around adLoader and callback (c for interstitial, d for
                // rewarded).
                val adLoader = param1 as com.unity3d.mediation.admobadapter.admob.f
                val context = param2 as Context
                val loadcallback = param3 as com.unity3d.mediation.admobadapter.admob.a
                val callback = param4 as com.unity3d.mediation.admobadapter.admob.l
                val adUnitId = loadcallback.a
                // An empty ad unit id reports failure code 6 through callback.b, cast to
                // LineItemLoadCallback, and no load is started.
                if (adUnitId.isEmpty()) {
                    (callback.b as com.unity3d.mediation.waterfallservice.LineItemLoadCallback).onLoadFailed(
                        6,
                        "Admob load failure. AdUnit is empty."
                    )
                } else {
                    // Loads with the application context derived from the given context, with
                    // loadcallback.a() supplying the request argument.
                    InterstitialAd.load(
                        context.applicationContext, adUnitId,
                        loadcallback.a(), com.unity3d.mediation.admobadapter.admob.c(adLoader, callback)
                    )
                }
            } else if (type == 10) {
                val interstitialAd = param1 as com.unity3d.mediation.admobadapter.admob.f
                val activityCtx = param2 as Context
                val handler = param3 as com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdEvents
                val loadcallback = param4 as com.unity3d.mediation.admobadapter.admob.a
                // A non-Activity context makes the cast inside the try throw ClassCastException,
                // which is reported as INVALID_ACTIVITY. An IllegalStateException is reported as
                // AD_NOT_LOADED. In both cases handler must also be an InterstitialAdPresenter, or
                // the cast in the catch throws.
                try {
                    (interstitialAd.m(
                        activityCtx as Activity,
                        handler
                    ))
                } catch (e: ClassCastException) {
                    (handler as com.unity3d.mediation.InterstitialAdPresenter).onShowFailed(
                        invalidActivityError,
                        "Admob requires an activity for its ad show operation."
                    )
                } catch (e: IllegalStateException) {
                    // The ad unit id is appended to the message, so id "u1" gives "Show was called
                    // with no ad loaded for AdUnitId : u1".
                    val logMessage = (
                            "Show was called with no ad loaded for AdUnitId : "
                                    + loadcallback.a)
                     (handler as com.unity3d.mediation.InterstitialAdPresenter).onShowFailed(adNotLoadedError, logMessage)
                }
            } else if (type == 11) {
                // Uses the same slot layout as type 10 but calls n instead of m.
                val rewardAd = param1 as com.unity3d.mediation.admobadapter.admob.f
                val activityCtx = param2 as Context
                val handler = param3 as com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdShowCallbacks
                val loadcallback = param4 as com.unity3d.mediation.admobadapter.admob.a
                // Same error mapping as type 10, reported through RewardedAdEventHandler instead of InterstitialAdPresenter.
                try {
                    rewardAd.n(
                        activityCtx as Activity,
                        handler
                    )
                } catch (e: ClassCastException) {
                    (handler as com.unity3d.mediation.RewardedAdEventHandler).onAdShowFailed(
                        invalidActivityError,
                        "Admob requires an activity for its ad show operation."
                    )
                } catch (e: IllegalStateException) {
                    val logMessage = (
                            "Show was called with no ad loaded for AdUnitId : "
                                    + loadcallback.a)
                    (handler as com.unity3d.mediation.RewardedAdEventHandler).onAdShowFailed(adNotLoadedError, logMessage)
                }
            } else if (type == 12) {
                val adLoader = param1 as com.unity3d.mediation.admobadapter.admob.f
                val context = param2 as Context
                val loadcallback = param3 as com.unity3d.mediation.admobadapter.admob.a
                val callback = param4 as com.unity3d.mediation.admobadapter.admob.l
                val adUnitId = loadcallback.a
                if (adUnitId.isEmpty()) {
                    (callback.b as com.unity3d.mediation.waterfallservice.LineItemLoadCallback).onLoadFailed(
                        6,
                        "Admob load failure. AdUnit is empty."
                    )
                } else {
                    // Same guarded load as type 9, using RewardedAd and the d wrapper.
                    RewardedAd.load(
                        context.applicationContext, adUnitId,
                        loadcallback.a(), com.unity3d.mediation.admobadapter.admob.d(adLoader, callback)
                    )
                }
            } else if (type == 13) {
                // Types 13 to 15 only cast the four slots and forward them unchanged to the named
                // static call.
                val context = param1 as Context
                val name = param2 as String
                val processor = param3 as com.vungle.ads.internal.n
                val lazyValue = param4 as Lazy<*>
                com.vungle.ads.internal.n.a(context, name, processor, lazyValue)
            } else if (type == 14) {
                val file = param1 as File
                val listener = param2 as com.vungle.ads.internal.load.c.b
                val request = param3 as com.vungle.ads.internal.downloader.i
                val loader = param4 as com.vungle.ads.internal.load.c
                com.vungle.ads.internal.load.c.b.a(file, listener, request, loader)
            } else if (type == 15) {
                val sourceFile = param1 as File
                val file = param2 as File
                val advertisement = param3 as com.vungle.ads.internal.model.b
                val destination = param4 as File
                com.vungle.ads.internal.load.f.a.b(sourceFile, file, advertisement, destination)
            } else {
                // This final branch runs for every type not matched above, including negative
                // values and values above 15, and treats the slots as a download result, request,
                // advertisement and file.
                val downloadResult = param1 as com.vungle.ads.internal.downloader.a
                val request = param2 as com.vungle.ads.internal.downloader.i
                val advertisement = param3 as com.vungle.ads.internal.model.b
                val file = param4 as File
                com.vungle.ads.internal.load.f.a.a(downloadResult, request, advertisement, file)
            }
        }
    }

}
