package com.unity3d.mediation;

import com.unity3d.ads.IUnityAdsTokenListener;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token-side half of the race with TokenTimeoutTask: whichever sets reported first reports. A
 * token stops the timer and is stored for the adapter; an empty token is reported as error 2
 * (NO_TOKEN).
 */
public final class TokenCallback implements IUnityAdsTokenListener {
    public final AtomicBoolean reported;
    public final TokenFetchTask tokenFetch;
    public final Timer timeoutTimer;

    public TokenCallback(AtomicBoolean reported, TokenFetchTask tokenFetch, Timer timeoutTimer) {
        this.reported = reported;
        this.tokenFetch = tokenFetch;
        this.timeoutTimer = timeoutTimer;
    }

    @Override
    public void onUnityAdsTokenReady(String token) {
        if (!reported.compareAndSet(false, true)) {
            // The timeout already reported this adapter.
            return;
        }
        // The timer is cancelled before the empty check, so the timeout cannot fire after either
        // outcome.
        timeoutTimer.cancel();
        if (token == null || token.isEmpty()) {
            tokenFetch.reportResult(2, "Token was empty.");
            return;
        }
        // The token is stored before countDown, so a thread released by the latch sees it in
        // results.
        tokenFetch.results.put(tokenFetch.adapterEntry.getKey(), token);
        tokenFetch.latch.countDown();
    }
}
