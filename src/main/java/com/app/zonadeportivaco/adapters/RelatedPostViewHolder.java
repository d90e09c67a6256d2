/*
 * Holds the views of one related-post row. The constructor only stores the root view;
 * RelatedPostsAdapter.onCreateViewHolder fills every field by id right after inflation, so they
 * are null before that.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RelatedPostViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout relatedLayout;
    public LinearLayout parentLayout;
    public TextView title;
    public TextView category;
    public TextView date;
    public ImageView thumbnail;
    public ImageButton overflowButton;

    public RelatedPostViewHolder(View view) {
        super(view);
    }
}
