package com.unity3d.mediation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each impression to every subscribed listener, on the thread that publishes (the main
 * thread for all ad formats).
 */
public final class ImpressionEventPublisher {
    /**
     * Copy-on-write: publish iterates a snapshot, so onImpression may subscribe or unsubscribe
     * without breaking the loop.
     */
    private static final CopyOnWriteArrayList<IImpressionListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ImpressionEventPublisher() {
    }

    public static void subscribe(IImpressionListener listener) {
        // addIfAbsent keeps one listener from being called twice per impression.
        LISTENERS.addIfAbsent(listener);
    }

    public static void unsubscribe(IImpressionListener listener) {
        LISTENERS.remove(listener);
    }

    public static void publish(String adUnitId, ImpressionData impressionData) {
        for (IImpressionListener listener : LISTENERS) {
            listener.onImpression(adUnitId, impressionData);
        }
    }
}
