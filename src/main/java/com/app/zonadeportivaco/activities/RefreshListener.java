package com.app.zonadeportivaco.activities;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.ChipSelectionListener;
import com.app.zonadeportivaco.adapters.OnRelatedPostClickListener;
import com.app.zonadeportivaco.adapters.OnRelatedPostMenuListener;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.CacheHelper;

import java.util.List;

/**
 * Listeners of ActivityNotificationDetail: pull-to-refresh reloads the post from the network, a
 * label chip opens that category, a related post opens its channel screen and its menu button
 * shows the post sheet.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ChipSelectionListener,
        OnRelatedPostClickListener, OnRelatedPostMenuListener {
    public final ActivityNotificationDetail activity;

    public RefreshListener(ActivityNotificationDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The cached copy is dropped first, or the reload would show it again.
        CacheHelper.removeCached("post_detail_" + activity.postId);
        // run() is called directly, so the reload starts at once on the refresh callback's thread.
        new DelayedAction(activity, 0).run();
    }

    @Override
    public final void onChipSelected(int position, List<String> categoriesLabels) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityCategoryDetail.class);
        // The label text itself is the extra, under the same key the category row uses.
        intent.putExtra("key.EXTRA_OBJC", categoriesLabels.get(position));
        activity.startActivity(intent);
    }

    @Override
    public final void onPostClick(Post post) {
        Intent intent = new Intent(activity.getApplicationContext(), ActivityChannelDetail.class);
        intent.putExtra("key.EXTRA_OBJC", post);
        activity.startActivity(intent);
        // The post id is stored after the new screen is started, and the interstitial counter then
        // moves on.
        activity.blogPrefs.setLastPostId(post.id);
        activity.updateInterstitialCounter();
    }

    @Override
    public final void onPostMenu(Post post) {
        // ViewCallbacks kind 9 makes the sheet's completion do nothing.
        activity.appHelper.showPostSheet(activity, activity.parentView, post, false, new ViewCallbacks(9));
    }
}
