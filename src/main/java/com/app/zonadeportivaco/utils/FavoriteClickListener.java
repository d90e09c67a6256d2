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
    public final BlogUtils controller;
    public final Post post;
    public final View parentView;
    public final ImageView image_view;
    public final CompleteListener listener;

    public FavoriteClickListener(BlogUtils blogUtils, Post post2, View view, ImageView imageView, CompleteListener completeListener) {
        this.controller = blogUtils;
        this.post = post2;
        this.parentView = view;
        this.image_view = imageView;
        this.listener = completeListener;
    }

    @Override
    public final void onClick(View view) {
        BlogUtils blogUtils = this.controller;
        FavoriteDatabase favoriteDatabase = blogUtils.favoritesDatabase;
        Post post2 = this.post;
        // Toggles the favourite. With no stored match the post is added, otherwise it is removed.
        ArrayList favorites = favoriteDatabase.findFavorites(post2.id);
        int size = favorites.size();
        View view2 = this.parentView;
        if (size == 0) {
            // Only id, title, labels, content and published are copied into the stored post.
            blogUtils.favoritesDatabase.saveFavorite(new Post(post2.id, post2.title, post2.labels, post2.content, post2.published));
            Snackbar.make(view2, R.string.favorite_add, Snackbar.LENGTH_SHORT).show();
            this.image_view.setImageResource(R.drawable.ic_menu_favorite);
        } else if (((Post) favorites.get(0)).getId().equals(post2.id)) {
            // Removal needs only the id.
            blogUtils.favoritesDatabase.removeFavorite(new Post(post2.id));
            Snackbar.make(view2, R.string.favorite_remove, Snackbar.LENGTH_SHORT).show();
            // The listener runs only on removal, never on add.
            this.listener.onComplete();
        }
        // The sheet is dismissed on every path.
        blogUtils.bottomSheetDialog.dismiss();
    }
}
