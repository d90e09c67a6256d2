/*
 * Runs one delayed step of the category screen, chosen by mode, against the fragment's views and
 * label database. Mode 0 calls loadCategories; mode 1, used at start, shows stored labels or, if
 * the table is empty, turns loading on and loads; any other mode shows the stored labels after a
 * load and shows the empty message when there are none. Both display paths replace the adapter's
 * items, refresh it and set a CategoryRefreshListener as its chip listener.
 */
package com.app.zonadeportivaco.fragments;

import com.app.zonadeportivaco.adapters.CategoryAdapter;

import java.util.ArrayList;

public final class CategoryLoadTask implements Runnable {
    // 0 loads from cache or network, 1 shows stored labels on start, other values show them after a load
    public final int mode;
    public final CategoryFragment fragment;

    public CategoryLoadTask(CategoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void run() {
        switch(this.mode) {
            case 0:
                this.fragment.loadCategories();
                return;
            case 1:
                CategoryFragment startFragment = this.fragment;
                // Loading is turned off before the labels are read, so the list becomes visible
                // even if it stays empty.
                startFragment.setLoading(false);
                ArrayList items = startFragment.labelDatabase.getLabels();
                if (items.size() == 0) {
                    startFragment.setLoading(true);
                    startFragment.loadCategories();
                } else {
                    CategoryAdapter startAdapter = startFragment.adapter;
                    startAdapter.items = items;
                    startAdapter.notifyDataSetChanged();
                    startFragment.adapter.chipListener = new CategoryRefreshListener(startFragment);
                }

                return;
            default:
                CategoryFragment loadedFragment = this.fragment;
                loadedFragment.setLoading(false);
                ArrayList labels = loadedFragment.labelDatabase.getLabels();
                CategoryAdapter loadedAdapter = loadedFragment.adapter;
                loadedAdapter.items = labels;
                loadedAdapter.notifyDataSetChanged();
                loadedFragment.adapter.chipListener = new CategoryRefreshListener(loadedFragment);
                if (labels.size() == 0) {
                    loadedFragment.showEmptyMessage();
                }
        }
    }

}
