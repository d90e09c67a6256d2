/*
 * On each global layout pass, copies the tracked view's screen position, measured size and
 * visibility into its ViewVisibilityTracker's atomic fields, so other threads can read them
 * without touching the view.
 */
package com.unity3d.mediation.utilities;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * {@link ViewTreeObserver.OnGlobalLayoutListener} implementation for {@link ViewVisibilityTracker}
 */
public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final ViewVisibilityTracker tracker;

    public ViewLayoutListener(ViewVisibilityTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void onGlobalLayout() {

        AtomicReference<Visibility> visibility = tracker.visibility;
        AtomicInteger measuredHeight = tracker.measuredHeight;
        AtomicInteger measuredWidth = tracker.measuredWidth;
        AtomicReference<ScreenPosition> pos = tracker.position;
        View view = tracker.view;

        if (view.isAttachedToWindow())
        {
            // getLocationOnScreen fills the array with x, then y, in pixels.
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            pos.set(new ScreenPosition(location[0], location[1]));
            measuredWidth.set(view.getMeasuredWidth());
            measuredHeight.set(view.getMeasuredHeight());

            // Any visibility value other than VISIBLE or INVISIBLE falls through to GONE.
            switch (view.getVisibility())
            {
                case View.VISIBLE:
                    visibility.set(Visibility.VISIBLE);
                    break;
                case View.INVISIBLE:
                    visibility.set(Visibility.INVISIBLE);
                    break;
                case View.GONE:
                default:
                    visibility.set(Visibility.GONE);
            }
        }
        else
        {
            // A detached view is reported as GONE with zero size and a null position, unlike the
            // (0, 0) position the tracker resets to in stopTracking.
            pos.set(null);
            measuredWidth.set(0);
            measuredHeight.set(0);
            visibility.set(Visibility.GONE);
        }
    }
}
