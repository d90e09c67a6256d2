/*
 * Holds one category row's views; the fields start null and CategoryAdapter assigns them from the
 * inflated layout right after construction.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView alphabet;
    public ImageView image;
    public ImageView alphabetImage;
    public LinearLayout parent;
    public CategoryViewHolder(View view) {
        super(view);
    }
}
