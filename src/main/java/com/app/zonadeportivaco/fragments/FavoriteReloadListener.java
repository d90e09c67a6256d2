/*
 * Rebuilds a FavoriteFragment's list after an adapter item reports completion: onComplete empties
 * adapter.posts, notifies the adapter, then reads favourites from the database again through
 * showFavorites.
 */
package com.app.zonadeportivaco.fragments;

import com.app.zonadeportivaco.adapters.FavoriteAdapter;
import com.app.zonadeportivaco.listener.CompleteListener;

public final class FavoriteReloadListener implements CompleteListener {
    public final FavoriteFragment favoriteFragment;

    public FavoriteReloadListener(FavoriteFragment fragment) {
        this.favoriteFragment = fragment;
    }

    @Override
    public void onComplete() {

        FavoriteFragment favoriteFragment = this.favoriteFragment;
        FavoriteAdapter adapter = favoriteFragment.adapter;
        // Clear the adapter's data
        adapter.posts.clear();
        // The emptied list is redrawn before showFavorites adds the rows back.
        adapter.notifyDataSetChanged();

        // Reload the favorites
        favoriteFragment.showFavorites(favoriteFragment.database.getFavorites());

    }
}
