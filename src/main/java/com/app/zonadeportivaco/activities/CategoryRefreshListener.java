/*
 * Turns list events on the category detail screen into actions on its ActivityCategoryDetail. A
 * tap opens the channel detail screen and cycles interstitial ads, and the menu opens a post
 * sheet. Reaching the end fetches another page while a paging token is stored. Pull-to-refresh
 * resets paging and this category's cached entries before reloading. It keeps no state of its own;
 * each callback reads and writes the activity's fields.
 */
package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.LruCache;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.LoadMoreListener;
import com.app.zonadeportivaco.adapters.OnPostClickListener;
import com.app.zonadeportivaco.adapters.OnPostMenuListener;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.CacheHelper;

import java.util.Set;

/** Gestiona interacciones en items, menú, paginación y pull-to-refresh. */
public final class CategoryRefreshListener
        implements OnPostClickListener, OnPostMenuListener, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    public final ActivityCategoryDetail detailActivity;

    public CategoryRefreshListener(ActivityCategoryDetail activity) {
        this.detailActivity = activity;
    }

    @Override public void onPostClick(Post post) {
        Intent intent = new Intent(detailActivity.getApplicationContext(), ActivityChannelDetail.class);
        // The whole Post goes under key.EXTRA_OBJC, so the receiving screen must read that same
        // key.
        intent.putExtra("key.EXTRA_OBJC", post);
        detailActivity.startActivity(intent);
        detailActivity.settingsPrefs.setLastPostId(post.id);
        // Shows any interstitial already loaded, then shows one for the channel-list placement,
        // then requests the next one; its load flag defaults to true when
        // interstitial_channel_list is unset.
        detailActivity.ads.showInterstitial();
        detailActivity.interstitial.showForPlacement("interstitial_lista_canales");
        detailActivity.ads.loadInterstitial(1, detailActivity.ads.adPrefs.sharedPreferences.getBoolean("interstitial_channel_list", true));
    }

    @Override public void onPostMenuClick(Post post) {
        detailActivity.helper.showPostSheet(detailActivity, detailActivity.parentView, post, false, new ViewCallbacks(7));
    }

    @Override public void onLoadMore() {
        // A stored token means another page exists; with none the list is complete, so the loading
        // placeholders are removed instead of fetching.
        if (detailActivity.settingsPrefs.sharedPreferences.getString("category_detail_token", null) != null) {
            detailActivity.loadContent();
        } else {
            detailActivity.adapter.removeLoadingItems();
        }
    }

    @Override public void onRefresh() {
        // Cancels an executed request, then empties the list, token, seen ids and first-page flag,
        // so the loadContent call at the end starts again from page one.
        if (detailActivity.request != null && detailActivity.request.isExecuted()) {
            detailActivity.request.cancel();
        }
        detailActivity.adapter.posts.clear();
        detailActivity.adapter.notifyDataSetChanged();
        detailActivity.settingsPrefs.resetCategoryDetailToken();
        detailActivity.loadedIds.clear();
        detailActivity.firstPageLoaded = false;
        // Invalida solo las claves de esta categoría
        String catPrefix = "category_" + detailActivity.categoryId + "_";
        // The trailing underscore keeps categories apart: for id 12 the prefix category_12_
        // matches category_12_p1 but not category_123_p1.
        LruCache memCache = CacheHelper.memoryCache;
        if (catPrefix != null) {
            // Looping over the snapshot copy lets entries be removed from the live cache inside
            // the loop.
            for (String key : (Set<String>) memCache.snapshot().keySet()) {
                if (key.startsWith(catPrefix)) memCache.remove(key);
            }
            SharedPreferences diskCache = CacheHelper.prefs;
            if (diskCache != null) {
                for (String key : diskCache.getAll().keySet()) {
                    // Timestamp keys are skipped as loop subjects because each data key removes
                    // its own _ts partner in the same apply; for example, category_12_p1 and
                    // category_12_p1_ts go together.
                    if (key.startsWith(catPrefix) && !key.endsWith("_ts")) {
                        diskCache.edit().remove(key).remove(key + "_ts").apply();
                    }
                }
            }
        }
        detailActivity.loadContent();
    }
}
