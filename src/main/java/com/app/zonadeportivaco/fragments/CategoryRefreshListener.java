/*
 * Handles a pull to refresh on the category screen: it empties the adapter's list, turns loading
 * on and removes the cached posts under the key loadCategories reads. A second later a mode 0
 * CategoryLoadTask runs loadCategories, which then has no cache entry and fetches from the
 * network.
 */
package com.app.zonadeportivaco.fragments;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.CategoryAdapter;
import com.app.zonadeportivaco.utils.CacheHelper;

import java.util.ArrayList;

public final class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CategoryFragment fragment;

    public CategoryRefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        CategoryAdapter adapter = this.fragment.adapter;
        ((ArrayList)adapter.items).clear();
        adapter.notifyDataSetChanged();
        this.fragment.setLoading(true);
        CacheHelper.removeCached("categories_published_12");
        (new Handler()).postDelayed(new CategoryLoadTask(this.fragment, 0), 1000L);
    }

}
