/*
 * Lists search suggestion strings, one tappable row each, and a tap goes to RowClickListener with
 * the suggestion text and its position. prefs and items are public fields that must be set before
 * the adapter is attached, since getItemCount and binding read items directly. loadSearchHistory
 * decodes the saved history from prefs into a list.
 */
package com.app.zonadeportivaco.adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.activities.RowClickListener;
import com.app.zonadeportivaco.activities.SearchResultListener;
import com.appzonadeportivaco.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public ArrayList<String> items;
    public SearchResultListener activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion, parent, false);
        SuggestionViewHolder holder = new SuggestionViewHolder(view);
        holder.title = view.findViewById(R.id.title);
        holder.layout = view.findViewById(R.id.lyt_parent);
        return holder;
    }

    public ArrayList<String> loadSearchHistory() {
        String json = prefs.getString("_SEARCH_HISTORY_KEY", "");
        // An absent key yields the empty default, which returns a new empty list without any
        // parsing.
        if (!json.equals("")) {
            // The history is stored as a JSON array of the searched texts.
            return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) holder;
        String suggestion = items.get(position);
        suggestionViewHolder.title.setText(suggestion);
        // The trailing 3 is passed unchanged to RowClickListener; CategoryAdapter passes 2 for
        // its category rows.
        suggestionViewHolder.layout.setOnClickListener(new RowClickListener(this, suggestion, position, 3));
    }

    @Override
    public int getItemCount() {
        // Throws if items is still null when the RecyclerView first asks for the count.
        return items.size();
    }
}
