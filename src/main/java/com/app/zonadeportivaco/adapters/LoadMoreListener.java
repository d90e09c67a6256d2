/*
 * Single no-argument callback; PostAdapter keeps one in its loadMoreListener field.
 */
package com.app.zonadeportivaco.adapters;

public interface LoadMoreListener {
    void onLoadMore();
}
