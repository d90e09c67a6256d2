/*
 * Bridges an adapter's asynchronous load result back to the waterfall loader. A one-count latch is
 * released by onLoaded or onLoadFailed, and the loader decides fill by checking loaded after its
 * timed wait. Failures are also logged and reported to the waterfall service's diagnostic tracker,
 * using the line item, instance id and start time held here.
 */
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.errors.ErrorCodes;
import com.unity3d.mediation.tracking.RequestInfo;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;

import java.util.concurrent.CountDownLatch;

/**
 * Utility class to handle line item load responses.
 *
 * The waterfall loader waits on {@link #latch} for at most {@link #timeoutMillis}.
 */
public final class LineItemLoadCallback
{
    public Object result;
    public final CountDownLatch latch;
    public boolean loaded;
    public final String adUnitId;
    public final com.unity3d.mediation.tracking.v2.proto.AdUnitFormat adUnitFormat;
    public final LineItem lineItem;
    public final String instanceId;
    public final long startTime;
    public final RequestInfo eventExtras;
    public final long timeoutMillis;
    public final WaterfallService waterfallService;

    public LineItemLoadCallback(WaterfallService waterfallService, long timeoutMs, String adUnitId, AdUnitFormat adUnitFormat, LineItem lineItem, String instanceId, long startTime, RequestInfo eventExtras) {
        this.waterfallService = waterfallService;
        this.adUnitId = adUnitId;
        this.adUnitFormat = adUnitFormat;
        this.lineItem = lineItem;
        this.instanceId = instanceId;
        this.startTime = startTime;
        this.eventExtras = eventExtras;
        // Count of one: the first of onLoaded or onLoadFailed releases the waiter, and later calls
        // leave it at zero.
        latch = new CountDownLatch(1);
        timeoutMillis = timeoutMs;
        loaded = false;
    }

    /**
     * An adapter's fill: stores the loaded ad and releases the waiting loader.
     */
    public void onLoaded(Object ad) {
        result = ad;
        loaded = true;
        // countDown comes after result and loaded are set, so a loader released by await sees both
        // values.
        latch.countDown();
    }

    public void onLoadFailed(int errorCode, String errorMessage) {
        // The error name comes from ErrorCodes.loadErrorName for the given code.
        com.unity3d.mediation.logger.SdkLogger.info(ErrorCodes.loadErrorName(errorCode) + ": " + errorMessage);
        // Released before the diagnostic report, so the waiting loader is not held up by
        // reporting; loaded stays false, which the loader treats as a failed load.
        latch.countDown();

        waterfallService.diagnosticTracker.reportAdapterLoadFailed(
                adUnitId,
                adUnitFormat,
                lineItem.lineItemId,
                instanceId,
                lineItem.adNetwork,
                errorCode,
                errorMessage,
                startTime,
                eventExtras);
    }
}
