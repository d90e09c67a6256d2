package com.app.zonadeportivaco.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.zonadeportivaco.activities.ActivityChannelDetail;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.fragments.FavoriteFragment;
import com.app.zonadeportivaco.fragments.FavoriteReloadListener;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

/**
 * Mode 0 opens the channel detail screen for the post; any other mode shows the post menu. Each
 * branch reads its own adapter listener and does nothing when that listener is unset.
 */
public final class FavoritePostClickListener implements View.OnClickListener {
    public final int mode;
    public final FavoriteAdapter adapter;
    public final Post post;

    public FavoritePostClickListener(FavoriteAdapter adapter, Post post, int position,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0){
            FavoriteReloadListener listener = adapter.clickListener;
            if (listener != null) {
                FavoriteFragment fragment = listener.favoriteFragment;
                Intent intent = new Intent(fragment.activity, ActivityChannelDetail.class);
                // The post is passed under key.EXTRA_OBJC; the detail screen must read the same
                // key.
                intent.putExtra("key.EXTRA_OBJC", post);
                fragment.startActivity(intent);
                // The opened post id is stored and the interstitial shown after the start request.
                // The cast throws if the fragment's activity is not a MainActivity.
                fragment.prefs.setLastPostId(post.id);
                ((MainActivity) fragment.activity).showInterstitialAd();
            }
        }else {
            FavoriteReloadListener listener = adapter.menuListener;
            if (listener != null) {
                FavoriteFragment fragment = listener.favoriteFragment;
                BlogUtils utils = fragment.blogUtils;
                Activity activity = fragment.activity;
                View parentView = activity.findViewById(R.id.parent_view);
                // The menu gets a fresh callback that wraps the same fragment.
                FavoriteReloadListener callback = new FavoriteReloadListener(fragment);
                utils.showPostSheet(activity, parentView, post, true, callback);
            }
        }
    }
}
