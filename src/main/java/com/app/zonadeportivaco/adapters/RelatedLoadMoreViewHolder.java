/*
 * Holder for RelatedPostsAdapter's spinner row; progressBar stays null until the adapter assigns
 * it after inflating.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class RelatedLoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public RelatedLoadMoreViewHolder(View view) {
        super(view);
    }
}
