package com.unity3d.mediation;

import android.view.View;

import androidx.annotation.NonNull;

import com.unity3d.mediation.utilities.ViewVisibilityTracker;

/**
 * Starts and stops a {@link ViewVisibilityTracker} as its {@link View} is attached to and detached from a window.
 */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final ViewVisibilityTracker visibilityTracker;

    public ViewAttachListener(@NonNull ViewVisibilityTracker viewVisibilityTracker) {
        this.visibilityTracker = viewVisibilityTracker;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Attaching to a window starts visibility tracking.
        visibilityTracker.startTracking();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching stops it, so tracking runs only while the view is attached.
        visibilityTracker.stopTracking();
    }

}
