package com.app.zonadeportivaco.activities;

import android.view.View;

/**
 * Loading state of ActivityNotificationDetail. Kind 2 turns it on: refresh spinner and shimmer
 * shown, content hidden; setLoading(false) undoes it. Kind 0 (posted 10 ms after onCreate, and
 * run again on pull-to-refresh) turns it on and then loads the post, so that a cached post, which
 * ends loading at once, is never covered again by a late kind 2.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final ActivityNotificationDetail activity;

    public DelayedAction(ActivityNotificationDetail activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Loading is shown before the load, so a cached post that ends loading at once is
                // never covered afterwards.
                showLoading();
                activity.loadPostDetail();
                return;
            default:
                showLoading();
                return;
        }
    }

    private void showLoading() {
        // The spinner is set as well, so a start from onCreate looks the same as a pull.
        activity.swipeRefresh.setRefreshing(true);
        activity.shimmerView.setVisibility(View.VISIBLE);
        activity.shimmerView.startShimmer();
        activity.contentLayout.setVisibility(View.GONE);
    }
}
