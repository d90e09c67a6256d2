package com.app.zonadeportivaco.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.zonadeportivaco.adapters.RelatedPostsAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Related-posts reply of a detail screen (kind 1: ActivityChannelDetail, kind 2:
 * ActivityNotificationDetail). A reply is cached under cacheKey and listed with the screen's click
 * and menu handler (ChannelRefreshListener, NotificationPostListener); a reply of one post (the
 * open one) or a failure hides the related section.
 */
public final class RelatedPostsCallback implements Callback<CallbackPost> {

    public final int kind;
    /**
     * activity is an Object because kind decides its type; for kind 1 it must be an
     * ActivityChannelDetail.
     */
    public final Object activity;
    public final String cacheKey;
    public final TextView heading;
    public final RelativeLayout container;
    public final RelatedPostsAdapter adapter;

    public RelatedPostsCallback(Object activity, String cacheKey, TextView heading, RelativeLayout container,
                                RelatedPostsAdapter adapter, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.heading = heading;
        this.container = container;
        this.adapter = adapter;
    }

    @Override
    public final void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
        CallbackPost body = response.body();
        // One item means only the open post came back, so nothing is related; zero items hide the
        // section too, and two items show it.
        if (body == null || body.items.size() <= 1) {
            hide();
            return;
        }
        // Only replies that are shown get cached.
        CacheHelper.put(cacheKey, body);
        show(body);
    }

    /**
     * Lists the posts under the heading; also used for a reply found in the cache.
     */
    public final void show(CallbackPost body) {
        heading.setText(R.string.txt_related);
        container.setVisibility(View.VISIBLE);
        adapter.addPosts(body.items);
        // Any kind other than 1 takes the notification path.
        if (kind == 1) {
            // One listener serves both post clicks and menu taps.
            ChannelRefreshListener listener = new ChannelRefreshListener((ActivityChannelDetail) activity);
            adapter.clickListener = listener;
            adapter.menuListener = listener;
            return;
        }
        // Two separate NotificationPostListener instances are made, one for clicks and one for
        // menus.
        adapter.clickListener = new NotificationPostListener(this);
        adapter.menuListener = new NotificationPostListener(this);
    }

    @Override
    public final void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable throwable) {
        hide();
    }

    private void hide() {
        heading.setText("");
        container.setVisibility(View.GONE);
    }
}
