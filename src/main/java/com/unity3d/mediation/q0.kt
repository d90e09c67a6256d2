package com.unity3d.mediation

import com.unity3d.mediation.mediationadapter.MediationAdaptersManager
import kotlinx.coroutines.v1

/**
 * One class serves several roles. What a_4, b_4 and c_3 hold depends on the constructor used, and
 * each method casts them to the types its role needs. Calling a method from another role throws
 * ClassCastException.
 */
open class q0 : com.unity3d.mediation.mediationadapter.ad.c, com.unity3d.mediation.waterfallservice.a, w,
    kotlinx.coroutines.flow.e, org.jsoup.select.u {
    @JvmField val c_3: Any?
    @JvmField val a_4: Any?
    @JvmField val b_4: Any?

    constructor(
        parent: q0,
        waterfall: com.unity3d.mediation.waterfallservice.e,
        bannerAdapter: com.unity3d.mediation.mediationadapter.ad.banner.a
    ) {
        this.c_3 = parent
        this.a_4 = waterfall
        this.b_4 = bannerAdapter
    }

    override fun a(): Class<*> {
        return com.unity3d.mediation.mediationadapter.ad.banner.b::class.java
    }

    /**
     * Only m nodes are handled; every other node type is ignored.
     */
    override fun b(depth: Int, node: org.jsoup.nodes.r) {
        if (node is org.jsoup.nodes.m) {
            h(node, depth)
        }
    }

    override fun c(network: com.unity3d.mediation.mediationadapter.a): androidx.transition.h {
        val bannerAdapterForAdNetwork = MediationAdaptersManager.INSTANCE.getBannerAdapterForAdNetwork(network)
        return androidx.transition.h(21, this, bannerAdapterForAdNetwork)
    }

    override fun collect(collector: kotlinx.coroutines.flow.f, continuation: kotlin.coroutines.c): Any? {
        val flows = arrayOf<kotlinx.coroutines.flow.e>(
            a_4 as kotlinx.coroutines.flow.e,
            b_4 as kotlinx.coroutines.flow.w0
        )
        val transform = kotlinx.coroutines.flow.h0(c_3 as kotlin.jvm.functions.q, null)
        val combiner = kotlinx.coroutines.flow.internal.i(flows, transform, collector, null)
        val coroutine = v1(continuation.context, continuation, 1)
        // Any result other than COROUTINE_SUSPENDED is reported as Unit. A suspension marker is
        // passed through so the caller suspends.
        var result: Any? = android.support.v4.media.session.c.W(coroutine, coroutine, combiner)
        val suspended = kotlin.coroutines.intrinsics.a.COROUTINE_SUSPENDED
        val unit = kotlin.y.a
        if (result != suspended) {
            result = unit
        }
        if (result == suspended) {
            return result
        }
        return unit
    }

    fun e(
        request: com.unity3d.mediation.waterfallservice.d,
        listener: x,
        adUnit: y,
        trackingContext: com.unity3d.mediation.tracking.f,
        requestId: String,
        timestamp: Long,
        attempt: Int
    ) {
        val tracker = this.b_4 as com.unity3d.mediation.tracking.m
        val adUnitId = adUnit.b
        tracker.d(
            com.unity3d.mediation.tracking.v2.proto.l.WATERFALL_ACTION_AD_REQUESTED,
            trackingContext,
            adUnitId,
            requestId,
            attempt
        )
        val waterfallService = this.c_3 as com.unity3d.mediation.waterfallservice.g
        val callback = e1(this, trackingContext, adUnit, requestId, attempt, timestamp, listener)
        val waterfall = adUnit.g
        // trackingContext must be a tracking.h, or this cast throws.
        val instanceId = (trackingContext as com.unity3d.mediation.tracking.h).a.instanceId
        val requestedAdUnitId = adUnit.b
        val adFormat = adUnit.a_4
        val bannerTracking = adUnit.f
        waterfallService.a.submit(
            com.unity3d.mediation.waterfallservice.f(
                waterfallService,
                callback,
                waterfall,
                request,
                instanceId,
                requestedAdUnitId,
                adFormat,
                bannerTracking
            )
        )
    }

    fun f(element: org.jsoup.nodes.m, depth: Int) {
        element.t(b_4 as org.jsoup.internal.c, c_3 as org.jsoup.nodes.f)
    }

    fun g(node: org.jsoup.nodes.q, depth: Int) {
        node.t(b_4 as org.jsoup.internal.c, c_3 as org.jsoup.nodes.f)
    }

    fun h(element: org.jsoup.nodes.m, depth: Int) {
        element.K(b_4 as org.jsoup.internal.c, c_3 as org.jsoup.nodes.f)
    }

    fun i(textNode: org.jsoup.nodes.y, options: Int, depth: Int) {
        // options or 1 always sets the lowest bit, whatever options was passed.
        org.jsoup.nodes.o.c(b_4 as org.jsoup.internal.c, textNode.B(), c_3 as org.jsoup.nodes.f, options or 1)
    }

    fun j(depth: Int) {
        val output = (b_4 as org.jsoup.internal.c).a('\n')
        val settings = this.c_3 as org.jsoup.nodes.f
        // Indent width is depth times settings.d, capped at settings.e unless that is -1. For
        // example, depth 3 with d 2 gives 6; with e set to 4 it gives 4.
        var width = depth * settings.d
        val maxWidth = settings.e
        var index = 0
        if (width < 0) {
            throw org.jsoup.helper.c("width must be >= 0")
        }
        // maxWidth below -1 fails this check; -1 means no cap.
        org.jsoup.helper.b.H(maxWidth >= -1)
        if (maxWidth != -1) {
            width = Math.min(width, maxWidth)
        }
        val padding = org.jsoup.internal.i.a
        val indent: String
        // Widths 0 to 20 come from the padding table, so only wider indents allocate a new string.
        if (width < 21) {
            indent = padding[width]
        } else {
            // Wider indents are built from spaces instead of the cached table
            val spaces = CharArray(width)
            while (index < width) {
                spaces[index] = ' '
                index++
            }
            indent = String(spaces)
        }
        output.b(indent)
    }

    fun k() {
        val owner = (this.c_3 as q0).c_3 as j
        val bannerView = owner.a
        // C is set from the current value of B before the task is submitted, so the task sees the
        // updated value.
        bannerView.C.set(bannerView.B.get())
        bannerView.o.submit(com.unity3d.mediation.i(owner, 0))
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.a_4 = first
        this.b_4 = second
        this.c_3 = third
    }

    override fun a(depth: Int, node: org.jsoup.nodes.r) {
        // This is an exact class match: y nodes take the text path, but subclasses of y do not.
        if (node.javaClass == org.jsoup.nodes.y::class.java) {
            i(node as org.jsoup.nodes.y, 0, depth)
            return
        }
        if (node is org.jsoup.nodes.m) {
            f(node, depth)
            return
        }
        // Anything that is neither y nor m is cast to q, and any other node type throws.
        g(node as org.jsoup.nodes.q, depth)
    }

    constructor(
        first: kotlinx.coroutines.flow.e,
        second: kotlinx.coroutines.flow.w0,
        transform: kotlin.jvm.functions.q
    ) {
        this.a_4 = first
        this.b_4 = second
        this.c_3 = transform
    }
}
