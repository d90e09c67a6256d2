package com.unity3d.mediation.utilities;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks a {@link View} and collects matrics about it.
 * These metrix are thread safe and can be queried non blocking.
 * {@link ViewVisibilityTracker#startTracking()} needs to be called
 * for the metrics to update.
 */
public final class ViewVisibilityTracker
{
    public final View view;
    public final AtomicReference<Visibility> visibility;
    public final AtomicReference<ScreenPosition> position;
    /**
     * The initial values, (0,0), 0x0 and GONE, match the state stopTracking resets to.
     */
    public final AtomicInteger measuredWidth = new AtomicInteger(0);
    public final AtomicInteger measuredHeight = new AtomicInteger(0);

    public ViewLayoutListener listener;

    /**
     * Instantiate a stalled view tracker, use {@link ViewVisibilityTracker#startTracking()} to
     * start collecting metrics.
     */
    public ViewVisibilityTracker(View view)
    {
        this.view = view;
        // Position can later become null when the listener sees the view detached from its window.
        this.position = new AtomicReference<>(new ScreenPosition(0, 0));
        this.visibility = new AtomicReference<>(Visibility.GONE);
    }
    
    /**
     * Start collecting metrics for the view provided during construction.
     * This begins listening for position, height, width and visibility changes within the view.
     * View metrics can be read through the atomic fields without blocking.
     */
    public void startTracking()
    {
        // The previous listener is removed first so repeated calls never register duplicates.
        // Restarting keeps the last collected metrics.
        if (listener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }

        this.listener = new ViewLayoutListener(this);
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Stops collecting metrics and resets them. This call is idempotent, meaning
     * if no listener is currently registered, calling this method will have no effect.
     */
    public void stopTracking() 
    {
        // Metrics are reset only while a listener is registered. Calling this on a tracker that
        // was never started changes nothing.
        if (listener != null)
        {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            position.set(new ScreenPosition(0, 0));
            measuredWidth.set(0);
            measuredHeight.set(0);
            visibility.set(Visibility.GONE);
            listener = null;
        }
    }
}
