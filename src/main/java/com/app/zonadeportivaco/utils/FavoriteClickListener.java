/*
 * Toggles the favorite state of a post. It looks up saved favorites by the post id. If there are
 * none, it saves a copy built from the id, title, labels, content and published fields, and
 * switches the icon to the favorite drawable. If the first match has the same id, it removes the
 * favorite and calls the completion listener. The shared bottom sheet is dismissed either way.
 */
package com.app.zonadeportivaco.utils;

import android.view.View;
import android.widget.ImageView;

import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.listener.CompleteListener;
import com.app.zonadeportivaco.models.Post;
import com.appzonadeportivaco.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public final class FavoriteClickListener implements View.OnClickListener {
    public final BlogUtils blogUtils;
    public final Post post;
    public final View parentView;
    public final ImageView imageView;
    public final CompleteListener listener;

    public FavoriteClickListener(BlogUtils blogUtils, Post post, View view, ImageView imageView, CompleteListener completeListener) {
        this.blogUtils = blogUtils;
        this.post = post;
        this.parentView = view;
        this.imageView = imageView;
        this.listener = completeListener;
    }

    @Override
    public final void onClick(View view) {
        BlogUtils blogUtils = this.blogUtils;
        FavoriteDatabase favoriteDatabase = blogUtils.favoritesDatabase;
        Post post = this.post;
        // The number of matches picks the branch: zero adds, any other count goes to the id check.
        ArrayList favorites = favoriteDatabase.findFavorites(post.id);
        int size = favorites.size();
        View parentView = this.parentView;
        if (size == 0) {
            blogUtils.favoritesDatabase.saveFavorite(new Post(post.id, post.title, post.labels, post.content, post.published));
            Snackbar.make(parentView, R.string.favorite_add, Snackbar.LENGTH_SHORT).show();
            this.imageView.setImageResource(R.drawable.ic_menu_favorite);
        } else if (((Post) favorites.get(0)).getId().equals(post.id)) {
            // Removal needs only the id, so a Post built from the id alone is passed.
            blogUtils.favoritesDatabase.removeFavorite(new Post(post.id));
            Snackbar.make(parentView, R.string.favorite_remove, Snackbar.LENGTH_SHORT).show();
            // The image view is left as it is on removal; only the listener is notified.
            this.listener.onComplete();
        }
        blogUtils.bottomSheetDialog.dismiss();
    }
}
