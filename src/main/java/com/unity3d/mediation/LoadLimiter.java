package com.unity3d.mediation;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Per ad unit load counts and the load rate limit: at most maxLoadAttempts loads that start from
 * UNLOADED within timeframeMillis (3 in 30 s until the initialization response says otherwise).
 * With 3 in 30 s, a fourth such load 10 s after the first is refused; one 31 s after the first
 * is allowed.
 */
public final class LoadLimiter implements LoadStateStore {
    /** Every load call per ad unit, reported as AD_UNIT_ID_TOTAL_LOAD_COUNT. */
    public final ConcurrentHashMap<String, Integer> loadCounts = new ConcurrentHashMap<>();
    /** Load calls made while the unit was UNLOADED, reported as AD_UNIT_ID_UNLOADED_LOAD_COUNT. */
    public final ConcurrentHashMap<String, Integer> unloadedLoadCounts = new ConcurrentHashMap<>();
    public final AtomicInteger maxLoadAttempts = new AtomicInteger(3);
    public final AtomicLong timeframeMillis = new AtomicLong(30000L);
    private final ConcurrentHashMap<String, ArrayDeque<Long>> loadTimes = new ConcurrentHashMap<>();

    public void countLoad(String adUnitId) {
        // merge is atomic per key, so concurrent loads lose no counts. The first load stores 1.
        loadCounts.merge(adUnitId, 1, Integer::sum);
    }

    public void countUnloadedLoad(String adUnitId) {
        unloadedLoadCounts.merge(adUnitId, 1, Integer::sum);
    }

    /**
     * Records this load's time, or throws if the ad unit already had maxLoadAttempts loads within
     * the timeframe; a refused load is not recorded.
     */
    public void checkLoadLimit(String adUnitId) throws TooManyLoadRequestsException {
        // One deque per ad unit, and the deque is the lock, so different ad units never block each
        // other.
        ArrayDeque<Long> times = loadTimes.computeIfAbsent(adUnitId, id -> new ArrayDeque<>());
        synchronized (times) {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
            long now = SystemClock.elapsedRealtime();
            // Drops times at least timeframeMillis old. With 30000 ms, a load at 0 leaves the
            // window at exactly 30000.
            while (!times.isEmpty() && now - times.peekFirst() >= timeframeMillis.get()) {
                times.pollFirst();
            }
            // A maxLoadAttempts of 0 or below refuses every load.
            if (times.size() >= maxLoadAttempts.get()) {
                throw new TooManyLoadRequestsException("Too many load requests for ad unit " + adUnitId + ": "
                        + times.size() + " in the last " + timeframeMillis.get() + " ms.");
            }
            times.addLast(now);
        }
    }
}
