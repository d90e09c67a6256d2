package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Category row. The constructor leaves layout and title null until a caller sets them.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout layout;
    public TextView title;

    public SuggestionViewHolder(View view) {
        super(view);
    }
}
