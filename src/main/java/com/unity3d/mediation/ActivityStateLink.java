/*
 * Wraps one DelayedImpressionTimer so the lifecycle tracker can keep it in its list of links.
 */
package com.unity3d.mediation;

public final class ActivityStateLink {
    public final DelayedImpressionTimer timer;

    public ActivityStateLink(DelayedImpressionTimer timer) {
        this.timer = timer;
    }
}
