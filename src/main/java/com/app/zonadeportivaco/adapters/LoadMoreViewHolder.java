/*
 * Holder for FavoriteAdapter's spinner row; the adapter sets progressBar after inflating the view.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadMoreViewHolder(View view) {
        super(view);
    }
}
