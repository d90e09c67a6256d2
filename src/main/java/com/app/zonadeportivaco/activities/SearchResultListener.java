package com.app.zonadeportivaco.activities;

import android.view.View;

/**
 * Told when a search suggestion row is tapped, with the suggestion text and its row position.
 */
public interface SearchResultListener {
    /**
     * position is the row position given to the click listener when the row was bound.
     */
    void onItemClick(View view, String text, int position);
}
