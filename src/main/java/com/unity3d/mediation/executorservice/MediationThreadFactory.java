package com.unity3d.mediation.executorservice;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "unity-mediation-thread-N"; the ANR report keeps stack traces only for
 * threads with that prefix.
 */
public final class MediationThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet numbers threads from 1, with no duplicates even when threads are created
        // concurrently.
        return new Thread(runnable, "unity-mediation-thread-" + count.incrementAndGet());
    }
}
