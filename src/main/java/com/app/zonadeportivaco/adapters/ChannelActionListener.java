package com.app.zonadeportivaco.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.zonadeportivaco.activities.ActivityChannelDetail;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.fragments.ChannelFragment;
import com.app.zonadeportivaco.fragments.ChannelFragmentListener;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

/**
 * Mode 0 opens the channel detail screen for the post; any other mode shows the post menu. Each
 * branch reads its own adapter listener and does nothing when that listener is unset.
 */
public final class ChannelActionListener implements View.OnClickListener {
    public final int mode;
    public final PostAdapter2 adapter;
    public final Post post;

    public ChannelActionListener(PostAdapter2 adapter, Post post, int position,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0){
            ChannelFragmentListener listener = adapter.fragmentListener;
            if (listener != null) {
                ChannelFragment fragment = listener.fragment;
                Intent intent = new Intent(fragment.activity, ActivityChannelDetail.class);
                // The post is passed under key.EXTRA_OBJC; the detail screen must read the same
                // key.
                intent.putExtra("key.EXTRA_OBJC", post);
                fragment.startActivity(intent);
                // Tracking and both MainActivity callbacks run after the start request. The casts
                // throw if the fragment's activity is not a MainActivity.
                fragment.postTracker.track(post.id);
                ((MainActivity) fragment.activity).onChannelOpened();
                ((MainActivity) fragment.activity).channelOpenHandler.handle();
            }
        }else {
            ChannelFragmentListener listener = adapter.menuListener;
            if (listener != null) {
                ChannelFragment fragment = listener.fragment;
                BlogUtils utils = fragment.utils;
                Activity activity = fragment.activity;
                View parentView = activity.findViewById(R.id.parent_view);
                // The menu gets a fresh callback that wraps the same fragment.
                ChannelFragmentListener callback = new ChannelFragmentListener(fragment);
                utils.showPostMenu(activity, parentView, post, true, callback);
            }
        }
    }
}
