package com.unity3d.mediation

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.app.zonadeportivaco.utils.MediationHelper
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Construction order matters: c, d_3, g, h and n are built first because a, the tracking clients,
 * r and the instantiation client all take them as arguments. The single trackingClient instance is
 * shared by i, j, k_2, l and q.
 */
class a1(context: Context) {
    @JvmField val c: androidx.room.m
    @JvmField val d_3: MediationHelper
    @JvmField val h: com.google.android.material.shape.f
    @JvmField val e: x0
    @JvmField val g: com.google.android.material.shape.f
    @JvmField val f: com.unity3d.mediation.retrymanager.c
    @JvmField val n: com.unity3d.mediation.deviceinfo.a
    @JvmField val a: androidx.core.provider.e
    @JvmField val b: com.unity3d.mediation.executorservice.a
    @JvmField val i: com.unity3d.mediation.tracking.b
    @JvmField val j: com.unity3d.mediation.tracking.m
    @JvmField val r: com.unity3d.mediation.s2s.c
    @JvmField val m: com.unity3d.mediation.anrmonitor.e
    @JvmField val k_2: z0
    @JvmField val o_2: androidx.work.impl.c
    @JvmField val l: d0
    @JvmField val p: com.unity3d.mediation.r
    @JvmField val q: q0
    @JvmField val s: androidx.core.provider.e

    init {
        val adQualityService = com.unity3d.mediation.admobadapter.admob.e()
        c = androidx.room.m(1)
        d_3 = MediationHelper(context, adQualityService)
        h = com.google.android.material.shape.f(adQualityService, 7)
        e = x0(context.applicationContext as Application)
        g = com.google.android.material.shape.f(11)
        f = com.unity3d.mediation.retrymanager.c()
        n = com.unity3d.mediation.deviceinfo.a(context)
        a = androidx.core.provider.e(c, d_3, g, h, n, 8)
        b = com.unity3d.mediation.executorservice.a(a)
        val trackingClient = com.unity3d.mediation.tracking.b(c, d_3, g, h, n)
        i = trackingClient
        j = com.unity3d.mediation.tracking.m(c, h, g, trackingClient, n, d_3, f)
        r = com.unity3d.mediation.s2s.c(d_3, c, h, g, f)
        val anrState = com.unity3d.mediation.anrmonitor.e()
        // This state starts with an empty AtomicReference. The state built when monitoring is
        // configured starts at MONITORING instead.
        anrState.a = AtomicReference()
        m = anrState
        val instantiationClient =
            com.unity3d.mediation.instantiationservice.c(
                d_3,
                c,
                g,
                h,
                trackingClient,
                m,
                n,
                w0(0)
            )
        k_2 = z0(trackingClient)
        val mainThreadPoster = androidx.emoji2.text.n(context, false)
        o_2 = androidx.work.impl.c(2)
        l = d0(
            this,
            instantiationClient,
            k_2,
            j,
            trackingClient,
            mainThreadPoster,
            o_2,
            b,
            a,
            context
        )
        p = com.unity3d.mediation.r(instantiationClient, j)
        q = q0(trackingClient, j, com.unity3d.mediation.waterfallservice.g(b, trackingClient))
        s = androidx.core.provider.e(7)
    }

    /**
     * applies a configuration to an instance of a service
     */
    fun a(
        hostNames: Sdk.HostNames,
        sdkConfiguration: Sdk.InitializationResponse.SdkConfiguration?
    ) {
        // Host names are written into c.a on every call, even when sdkConfiguration is null. Each
        // put replaces the entry for its u key.
        val hostnames = c.a
        val waterfallInstantiationHostname = hostNames.waterfallInstantiationHostname
        hostnames.put(u.INSTANTIATION, waterfallInstantiationHostname)
        val trackingHostname = hostNames.trackingHostname
        hostnames.put(u.TRACKING, trackingHostname)
        val diagnosticEventHostname = hostNames.diagnosticEventHostname
        hostnames.put(u.DIAGNOSTICS, diagnosticEventHostname)
        val s2SHostname = hostNames.s2SHostname
        hostnames.put(u.S2S, s2SHostname)
        // Without a configuration, the retry count, load limits and ANR monitoring keep whatever
        // values they already had.
        if (sdkConfiguration != null) {
            f.a = sdkConfiguration.httpMaxNumRetries.toInt()
            val maxLoadAttempts = sdkConfiguration.maximumLoadAttemptsPerAdUnitIdCount.toInt()
            val loadLimits = s
            // A zero from the configuration is treated as unset and falls back to 3 load attempts.
            if (maxLoadAttempts != 0) {
                (loadLimits.e_3 as AtomicInteger).set(maxLoadAttempts)
            } else {
                (loadLimits.e_3 as AtomicInteger).set(3)
            }
            val maximumLoadAttemptsTimeframeInMilliseconds =
                sdkConfiguration.maximumLoadAttemptsTimeframeInMilliseconds
            // A zero timeframe falls back to 30000 ms, which is 30 seconds.
            if (maximumLoadAttemptsTimeframeInMilliseconds != 0L) {
                (loadLimits.f_3 as AtomicLong).set(maximumLoadAttemptsTimeframeInMilliseconds)
            } else {
                (loadLimits.f_3 as AtomicLong).set(30000L)
            }
            if (sdkConfiguration.anrMonitorEnabled) {
                val anrReportingEnabled = sdkConfiguration.anrReportingEnabled
                val reporter = com.unity3d.mediation.reporting.b(
                    anrReportingEnabled,
                    c,
                    d_3,
                    g,
                    h,
                    n
                )
                val anrDetector = com.unity3d.mediation.anrmonitor.c()
                val poster = androidx.work.impl.c(1)
                val monitorState = com.unity3d.mediation.anrmonitor.e()
                monitorState.a = AtomicReference(com.unity3d.mediation.anrmonitor.d.MONITORING)
                val watchdog = com.unity3d.mediation.anrmonitor.b(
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
        var t: a1? = null
    }
}
