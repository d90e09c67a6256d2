/*
 * Bound to one channel-detail activity, this listener reads and drives that activity's fields.
 * Clicks open a new detail or category screen and then destroy the current banner. A swipe starts
 * the shimmer and defers the rest by a second, and completion clicks the thumbnail.
 */
package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.ChipSelectionListener;
import com.app.zonadeportivaco.adapters.OnRelatedPostClickListener;
import com.app.zonadeportivaco.adapters.OnRelatedPostMenuListener;
import com.app.zonadeportivaco.listener.CompleteListener;
import com.app.zonadeportivaco.models.Post;

import java.util.List;

/**
 * Handles post and category clicks, refreshes and the completion callback of the channel screen.
 */
public final class ChannelRefreshListener implements CompleteListener, OnRelatedPostClickListener, OnRelatedPostMenuListener, ChipSelectionListener, SwipeRefreshLayout.OnRefreshListener {

    public final ActivityChannelDetail activity;

    public ChannelRefreshListener(ActivityChannelDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onPostClick(Post post) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityChannelDetail.class);
        // Same extra key as the chip handler below, which carries a String where this one carries
        // a Post.
        intent.putExtra("key.EXTRA_OBJC", post);
        activity.startActivity(intent);
        // The clicked post's id is saved as the last post after the new screen is launched, then
        // the activity decides on an interstitial; the banner goes last.
        activity.settingsPrefs.setLastPostId(post.id);
        activity.maybeShowInterstitial();
        activity.ads.destroyBanner();
    }

    @Override
    public void onPostMenu(Post post) {
        // The sheet is anchored on the activity's parentView; false and ViewCallbacks(8) are
        // passed to showPostSheet unchanged.
        activity.helper.showPostSheet(activity, activity.parentView, post, false, new ViewCallbacks(8));
    }

    @Override
    public void onChipSelected(int index, List labels) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityCategoryDetail.class);
        // labels holds the chip texts, and index must point into it; the label itself is the extra.
        intent.putExtra("key.EXTRA_OBJC", (String) labels.get(index));
        activity.startActivity(intent);
        activity.ads.destroyBanner();
    }

    @Override
    public void onRefresh() {
        // Shows the loading shimmer, then continues after one second
        activity.shimmerView.startShimmer();
        activity.shimmerView.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.INVISIBLE);
        // Handler() binds to the calling thread's looper, the UI thread for a refresh callback, so
        // the delayed runnable runs there. This method itself neither restores contentLayout nor
        // stops the shimmer.
        new Handler().postDelayed(new DelayedRunnable(activity, 1), 1000L);
    }

    @Override
    public void onComplete() {
        // Skipped while the activity is finishing or has no thumbnail, so a late completion never
        // clicks a view of a closing screen.
        if (!activity.isFinishing() && activity.thumbnail != null) {
            activity.thumbnail.performClick();
        }
    }
}
