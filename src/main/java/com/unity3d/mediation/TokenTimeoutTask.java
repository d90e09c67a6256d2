/*
 * Fires after timeoutMs and uses compareAndSet on a flag it shares with the token callback, so
 * only the first of the two reports. If the timeout wins, it reports code 4.
 */
package com.unity3d.mediation;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenTimeoutTask extends TimerTask {
    public final AtomicBoolean timedOut;
    public final TokenFetchTask tokenFetch;
    public final long timeoutMs;

    public TokenTimeoutTask(AtomicBoolean timedOut, TokenFetchTask tokenFetch, long timeoutMs) {
        this.timedOut = timedOut;
        this.tokenFetch = tokenFetch;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        boolean isFirstEvent = this.timedOut.compareAndSet(false, true);
        if (!isFirstEvent) {
            // token fetch callback already called
            return;
        }
        String message = "Failed to retrieve token in " + timeoutMs + " ms.";
        tokenFetch.reportResult(4, message);
    }
}
