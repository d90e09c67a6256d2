package com.app.zonadeportivaco.activities;

import android.view.View;

/**
 * End of a pull-to-refresh on ActivityChannelDetail (kind 1, posted one second after the shimmer
 * was shown): stops the shimmer and the spinner and shows the content again.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final ActivityChannelDetail activity;

    public DelayedRunnable(ActivityChannelDetail activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Undoes DelayedAction's loading state: shimmer off, content back, spinner stopped.
        activity.shimmerView.stopShimmer();
        activity.shimmerView.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
