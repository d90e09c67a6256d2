/*
 * Holds the loading row's progress bar, which PostAdapter assigns after inflation and sets to
 * indeterminate on bind.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public ProgressViewHolder(View view) {
        super(view);
    }
}
