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
 * Related-posts reply of a detail screen (kind 2: ActivityNotificationDetail). A reply is cached
 * under cacheKey and listed with NotificationPostListener as click and menu handler; a reply of
 * one post (the open one) or a failure hides the related section.
 */
public final class RelatedPostsCallback implements Callback<CallbackPost> {

    public final int kind;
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
        if (body == null || body.items.size() <= 1) {
            hide();
            return;
        }
        CacheHelper.put(cacheKey, body);
        heading.setText(R.string.txt_related);
        container.setVisibility(View.VISIBLE);
        adapter.addPosts(body.items);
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
