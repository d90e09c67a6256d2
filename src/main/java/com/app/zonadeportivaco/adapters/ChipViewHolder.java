/*
 * Holds one chip's label and container; both start null and CategoryAdapter assigns them after
 * inflating the chip layout.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public LinearLayout parent;
    public ChipViewHolder(View view) {
        super(view);
    }
}
