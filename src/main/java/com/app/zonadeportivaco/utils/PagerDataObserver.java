package com.app.zonadeportivaco.utils;

import android.database.DataSetObserver;

/**
 * Registered on the adapter that RtlPagerAdapter wraps: each change of the wrapped adapter is
 * passed on to the wrapper's own observers, so the pager sees it.
 */
public final class PagerDataObserver extends DataSetObserver {
    public final RtlPagerAdapter adapter;

    public PagerDataObserver(RtlPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        RtlPagerAdapter.dispatchDataSetChanged(adapter);
    }

    @Override
    public final void onInvalidated() {
        RtlPagerAdapter.dispatchDataSetChanged(adapter);
    }
}
