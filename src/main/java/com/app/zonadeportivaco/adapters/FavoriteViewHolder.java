package com.app.zonadeportivaco.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appzonadeportivaco.R;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView category;
    public final TextView date;
    public final ImageView thumbnail;
    public final LinearLayout parent;
    public final ImageButton overflow;

    public FavoriteViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.post_title);
        category = view.findViewById(R.id.category_name);
        date = view.findViewById(R.id.date_time);
        thumbnail = view.findViewById(R.id.post_thumbnail);
        parent = view.findViewById(R.id.lyt_parent);
        overflow = view.findViewById(R.id.overflow);
    }
}
