package com.app.zonadeportivaco.activities;

import android.view.View;

import com.app.zonadeportivaco.callbacks.CallbackPostDetail;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Buttons of ActivityNotificationDetail. Kind 0 toggles the post in the favorites, as the post
 * sheet does, and updates the button icon; kind 1 shares the post title.
 */
public final class ShareFavoriteClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityNotificationDetail activity;
    public final CallbackPostDetail postDetail;

    public ShareFavoriteClickListener(ActivityNotificationDetail activity, CallbackPostDetail postDetail, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.postDetail = postDetail;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The lookup by post id decides between add and remove.
                ArrayList favorites = activity.favoritesDb.findFavorites(postDetail.id);
                if (favorites.isEmpty()) {
                    activity.favoritesDb.saveFavorite(new Post(postDetail.id, postDetail.title, postDetail.labels, postDetail.content, postDetail.published));
                    Snackbar.make(activity.parentView, R.string.favorite_add, Snackbar.LENGTH_SHORT).show();
                    activity.favoriteButton.setImageResource(R.drawable.ic_menu_favorite);
                } else if (((Post) favorites.get(0)).getId().equals(postDetail.id)) {
                    // Removal needs only the id.
                    activity.favoritesDb.removeFavorite(new Post(postDetail.id));
                    Snackbar.make(activity.parentView, R.string.favorite_remove, Snackbar.LENGTH_SHORT).show();
                    activity.favoriteButton.setImageResource(R.drawable.ic_menu_favorite_outline);
                }
                return;
            }
            default:
                // Every kind but 0 shares, and only the title is sent.
                BlogUtils.shareText(activity, postDetail.title);
                return;
        }
    }
}
