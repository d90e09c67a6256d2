package com.app.zonadeportivaco.fragments;

import com.app.zonadeportivaco.adapters.PostAdapter2;
import com.app.zonadeportivaco.listener.CompleteListener;

public final class FavoriteReloadListener implements CompleteListener {
    public final FavoriteFragment favoriteFragment;

    public FavoriteReloadListener(FavoriteFragment obj) {
        this.favoriteFragment = obj;
    }

    @Override
    public void onComplete() {

        FavoriteFragment favoriteFragment = this.favoriteFragment;
        PostAdapter2 adapter = favoriteFragment.adapter;
        // Clear the adapter's data
        adapter.posts.clear();
        adapter.notifyDataSetChanged();

        // Reload the favorites
        favoriteFragment.showFavorites(favoriteFragment.database.getFavorites());

    }
}
