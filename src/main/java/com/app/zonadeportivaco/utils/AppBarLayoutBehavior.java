/*
 * Changes the Material app bar behaviour so that a fling carried through nested scrolling stops
 * once the bar reaches either edge. Both nested-scroll callbacks first run the stock behaviour.
 * Each then passes its vertical delta and scroll type to stopNestedFlingAtEdge, which checks the
 * bar's current offset.
 */
package com.app.zonadeportivaco.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutBehavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Stops a non-touch (fling) nested scroll once the app bar is fully expanded or fully collapsed.
    public final void stopNestedFlingAtEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. With
            // a range of 200 px, a dy of 30 at offset -200 stops the fling, while at -150 it
            // continues. Touch scrolls are never stopped here.
            int offset = getTopAndBottomOffset();

            if ((dy < 0 && offset == 0)
                    || (dy > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public final void onNestedPreScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            @NonNull int[] consumed,
            int type) {
        // super runs first, so the offset checked afterwards already includes this pre-scroll
        // step's movement.
        super.onNestedPreScroll(
                coordinatorLayout, appBarLayout, target,
                dxConsumed, dyConsumed, consumed, type);

        stopNestedFlingAtEdge(dyConsumed, appBarLayout, target, type);
    }

    @Override
    public final void onNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        // The edge check uses the unconsumed distance, after the parent has scrolled the bar.
        super.onNestedScroll(
                coordinatorLayout, child, target,
                dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);

        stopNestedFlingAtEdge(dyUnconsumed, child, target, type);
    }
}
