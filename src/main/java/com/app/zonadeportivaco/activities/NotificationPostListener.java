package com.app.zonadeportivaco.activities;

import android.content.Intent;

import com.app.zonadeportivaco.adapters.OnRelatedPostClickListener;
import com.app.zonadeportivaco.adapters.OnRelatedPostMenuListener;
import com.app.zonadeportivaco.models.Post;

/**
 * Post click and menu handler for the notification detail screen. host.activity must hold an
 * ActivityNotificationDetail, or both casts throw.
 */
public final class NotificationPostListener implements OnRelatedPostClickListener, OnRelatedPostMenuListener {
    public final RelatedPostsCallback host;

    public NotificationPostListener(RelatedPostsCallback host) {
        this.host = host;
    }

    @Override // com.app.zonadeportivaco.adapters.OnRelatedPostMenuListener
    public void onPostMenu(Post post) {
        ActivityNotificationDetail activityNotificationDetail = (ActivityNotificationDetail) this.host.activity;
        activityNotificationDetail.appHelper.showPostSheet(activityNotificationDetail, activityNotificationDetail.parentView, post, false, new ViewCallbacks(9));
    }

    @Override // com.app.zonadeportivaco.adapters.OnRelatedPostClickListener
    public void onPostClick(Post post) {
        ActivityNotificationDetail activityNotificationDetail = (ActivityNotificationDetail) this.host.activity;
        // Opens the post screen first. Saving the post id and bumping the interstitial counter
        // follow; the counter itself requests the interstitial once per interval.
        Intent intent = new Intent(activityNotificationDetail.getApplicationContext(), ActivityChannelDetail.class);
        intent.putExtra("key.EXTRA_OBJC", post);
        activityNotificationDetail.startActivity(intent);
        activityNotificationDetail.blogPrefs.setLastPostId(post.id);
        activityNotificationDetail.updateInterstitialCounter();
    }
}
