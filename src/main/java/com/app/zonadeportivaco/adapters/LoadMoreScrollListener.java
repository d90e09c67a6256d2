package com.app.zonadeportivaco.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;

import java.util.List;

/**
 * Requests the next page once the last post is in view. mode selects the cast: 0 expects
 * PostAdapter, 1 expects PostAdapter2, and anything else expects RelatedPostsAdapter. A mismatch
 * throws ClassCastException.
 */
public final class AdScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerView.Adapter<?> adapter;
    public final StaggeredGridLayoutManager layoutManager;
    public final int mode;

    public AdScrollListener(RecyclerView.Adapter<?> adapter, StaggeredGridLayoutManager layoutManager,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (mode == 0){
            PostAdapter adapter1 = (PostAdapter) adapter;

            int lastVisibleItem;
            AppPreferences channelPrefs = adapter1.channelPrefs;
            List<Post> posts = adapter1.posts;
            int[] into = layoutManager.findLastVisibleItemPositions(null);
            // Keeps the largest value in the returned array; for example, 7 and 8 give 8. An empty
            // array throws at index 0.
            lastVisibleItem = into[0];
            for (int i : into) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Fires once per page because isLoading is set right after; removeLoadingItems clears
            // it again. For example, with 20 posts the request starts when position 19 is the
            // furthest shown.
            if (!adapter1.isLoading
                    && lastVisibleItem == posts.size() - 1
                    && adapter1.loadMoreListener != null) {
                // Every branch calls onLoadMore in the same way, so the ad settings do not change
                // when paging happens.
                if (channelPrefs.isAdsEnabled() && channelPrefs.sharedPreferences.getBoolean("native_channel_list", true)) {
                    switch (channelPrefs.getMainNetwork()) {
                        case "applovin_max", "applovin_discovery", "fan", "admob", "facebook",
                                "google_ad_manager", "applovin", "startapp", "zenvovel" -> {
                            posts.size();
                            adapter1.loadMoreListener.onLoadMore();
                        }
                        default -> {
                            posts.size();
                            adapter1.loadMoreListener.onLoadMore();
                        }
                    }
                } else {
                    posts.size();
                    adapter1.loadMoreListener.onLoadMore();
                }
                adapter1.isLoading = true;
            }

        }else if (mode == 1){
            PostAdapter2 adapter2 = (PostAdapter2) adapter;

            int lastVisibleItem;
            int[] into = layoutManager.findLastVisibleItemPositions(null);
            lastVisibleItem = into[0];
            for (int i : into) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Favourites are listed whole from the database, so there is no next page to ask for.
            adapter2.posts.size();
        }else{
            RelatedPostsAdapter adapter3 = (RelatedPostsAdapter) adapter;

            int lastVisibleItem;
            int[] into = layoutManager.findLastVisibleItemPositions(null);
            lastVisibleItem = into[0];
            for (int i : into) {
                if (lastVisibleItem < i)
                    lastVisibleItem = i;
            }

            // Related posts come in one request and show at most ten rows, so there is no next
            // page to ask for.
            adapter3.getItemCount();
        }
    }
}
