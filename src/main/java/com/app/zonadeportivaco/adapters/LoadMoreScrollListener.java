package com.app.zonadeportivaco.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;

import java.util.List;

/**
 * Requests the next page once the last post is in view. mode selects the cast: 0 expects
 * PostAdapter, 1 expects FavoriteAdapter, and anything else expects RelatedPostsAdapter. A mismatch
 * throws ClassCastException.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.Adapter<?> adapter;
    public final StaggeredGridLayoutManager layoutManager;
    public final int mode;

    public LoadMoreScrollListener(RecyclerView.Adapter<?> adapter, StaggeredGridLayoutManager layoutManager,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mode == 0){
            PostAdapter postAdapter = (PostAdapter) adapter;

            int lastVisibleItem;
            AppPreferences adPrefs = postAdapter.adPrefs;
            List<Post> posts = postAdapter.posts;
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            // Keeps the largest value in the returned array; for example, 7 and 8 give 8. An empty
            // array throws at index 0.
            lastVisibleItem = lastPositions[0];
            for (int i : lastPositions) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Fires once per page because isLoading is set right after; removeLoadingItems clears
            // it again. For example, with 20 posts the request starts when position 19 is the
            // furthest shown.
            if (!postAdapter.isLoading
                    && lastVisibleItem == posts.size() - 1
                    && postAdapter.loadMoreListener != null) {
                // Every branch calls onLoadMore in the same way, so the ad settings do not change
                // when paging happens.
                if (adPrefs.isAdsEnabled() && adPrefs.sharedPreferences.getBoolean("native_channel_list", true)) {
                    switch (adPrefs.getMainNetwork()) {
                        case "applovin_max", "applovin_discovery", "fan", "admob", "facebook",
                                "google_ad_manager", "applovin", "startapp", "zenvovel" -> {
                            postAdapter.loadMoreListener.onLoadMore();
                        }
                        default -> {
                            postAdapter.loadMoreListener.onLoadMore();
                        }
                    }
                } else {
                    postAdapter.loadMoreListener.onLoadMore();
                }
                postAdapter.isLoading = true;
            }

        }else if (mode == 1){
            FavoriteAdapter favoriteAdapter = (FavoriteAdapter) adapter;

            int lastVisibleItem;
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            lastVisibleItem = lastPositions[0];
            for (int i : lastPositions) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Favourites are listed whole from the database, so there is no next page to ask for.
            favoriteAdapter.posts.size();
        }else{
            RelatedPostsAdapter relatedAdapter = (RelatedPostsAdapter) adapter;

            int lastVisibleItem;
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
            lastVisibleItem = lastPositions[0];
            for (int i : lastPositions) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Related posts come in one request and show at most ten rows, so there is no next
            // page to ask for.
            relatedAdapter.getItemCount();
        }
    }
}
