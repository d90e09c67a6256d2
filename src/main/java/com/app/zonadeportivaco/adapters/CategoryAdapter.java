/*
 * Backs a RecyclerView in one of two modes fixed at construction: mode 0 shows category rows, in a
 * list or grid layout per the stored category view type, with a letter badge and an optional
 * image, and mode 1 shows text chips styled for the dark or default theme. The fields hold
 * different things in each mode, so every method branches on mode and casts items and
 * contextOrLabels to match. Row taps go to RowClickListener, and chip taps go through
 * ChipClickListener to whatever is stored in chipListener.
 */
package com.app.zonadeportivaco.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.activities.RowClickListener;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Category;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public AppPreferences prefs;
    // mode 0: list of categories; mode 1: the hosting activity
    public Object items;
    /**
     * Read by ChipClickListener and cast to ChipSelectionListener; while it is null, chip taps are
     * ignored, and any other type fails the cast on tap.
     */
    public Object chipListener;

    // mode 0: the context; mode 1: list of chip labels
    public Object contextOrLabels;
    /**
     * Set only by the constructors, to 0 or 1, and never changed, so a holder created in one
     * branch is always bound in the same branch.
     */
    public final int mode;

    /**
     * Mode 0 leaves every field null, so prefs, items and contextOrLabels must be assigned
     * before the adapter is attached.
     */
    public CategoryAdapter() {
        mode = 0;
    }

    /**
     * In mode 1 the activity goes into items and the labels into contextOrLabels, the reverse of
     * mode 0.
     */
    public CategoryAdapter(AppCompatActivity activity, List<String> labels) {
        mode = 1;
        this.items = activity;
        this.contextOrLabels = labels;
        prefs = new AppPreferences(activity, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode == 0){
            View view;
            // 0 picks the list layout and any other value picks the grid layout; the choice is
            // made per created holder, so recycled holders keep the layout they were inflated
            // with.
            if (prefs.getCategoryViewType() == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_grid, parent, false);
            }
            CategoryViewHolder holder = new CategoryViewHolder(view);
            holder.title = view.findViewById(R.id.txt_label_name);
            holder.alphabet = view.findViewById(R.id.txt_alphabet);
            holder.alphabetImage = view.findViewById(R.id.img_alphabet);
            holder.image = view.findViewById(R.id.img_category);
            holder.parent = view.findViewById(R.id.lyt_parent);

            return holder;
        } else {
            // In mode 1 the inflater comes from the activity held in items, not from the parent.
            View view = LayoutInflater.from((AppCompatActivity) items)
                    .inflate(R.layout.item_label_chips, parent, false);
            ChipViewHolder holder = new ChipViewHolder(view);
            holder.label = view.findViewById(R.id.txt_label);
            holder.parent = view.findViewById(R.id.lyt_label);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mode == 0){
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // Mode 0 requires items to be an ArrayList of Category, and each term must be
            // non-empty, since its first character fills the badge.
            Category category = ((ArrayList<Category>) items).get(position);
            TextView title = categoryViewHolder.title;
            ImageView image = categoryViewHolder.image;
            title.setText(category.term);
            categoryViewHolder.alphabet.setText(category.term.substring(0, 1));


            // The badge colour is drawn anew on every bind: nextInt(15) yields 0 to 14, matching
            // the 15 entries of colors, so a row may change colour when scrolled back into view.
            Random rand = new Random();
            int colorIndex = rand.nextInt(15);

            int colors[] = {R.color.color_red,R.color.color_pink,R.color.color_purple,R.color.color_deep_purple,R.color.color_indigo,R.color.color_blue,
                    R.color.color_cyan,R.color.color_teal, R.color.color_green, R.color.color_lime, R.color.color_orange,R.color.color_brown, R.color.color_gray, R.color.color_blue_gray, R.color.color_black};
            int color = colors[colorIndex];
            categoryViewHolder.alphabetImage.setImageResource(color);


            // An empty image string hides the ImageView; otherwise spaces are encoded before
            // loading, so "a b.png" becomes "a%20b.png".
            if (!category.image.equals("")) {
                Glide.with((Context) contextOrLabels)
                        .load(category.image.replace(" ", "%20")).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_button_transparent)
                        .centerCrop()
                        .into(image);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            categoryViewHolder.parent.setOnClickListener(new RowClickListener(this, category, position, 2));
        }else {
            ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
            TextView textView = chipViewHolder.label;
            View itemView = chipViewHolder.parent;
            // Mode 1 reads the labels from contextOrLabels, and the chip background follows the
            // dark theme flag as it stands at each bind.
            textView.setText(((List<String>) contextOrLabels).get(position));
            if (prefs.isDarkTheme()) {
                itemView.setBackgroundResource(R.drawable.bg_chips_dark);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_chips_default);
            }
            chipViewHolder.label.setOnClickListener(new ChipClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        if (mode == 0){
            return ((ArrayList<?>) items).size();
        } else {
            return ((List<?>) contextOrLabels).size();
        }
    }
}
