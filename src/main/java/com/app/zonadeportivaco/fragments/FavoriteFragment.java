/*
 * Shows the posts saved in FavoriteDatabase in a staggered grid and reads them again each time the
 * fragment resumes. onCreateView picks the column count and padding from the post view type and
 * binds FavoriteAdapter to the favorites list. showFavorites replaces the adapter's contents with
 * a copy of the database rows, switches the empty view on or off, and installs
 * FavoriteReloadListener for item clicks and menu actions, so any completed action rebuilds the
 * list.
 */
package com.app.zonadeportivaco.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.adapters.FavoriteAdapter;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {

    View rootView;
    public Activity activity;
    public AppPreferences prefs;
    FavoriteDatabase database;
    public BlogUtils blogUtils;
    /**
     * Passed to FavoriteAdapter, which displays this list.
     */
    private final ArrayList<Post> favorites = new ArrayList<>();
    private RecyclerView recyclerView;
    FavoriteAdapter adapter;
    private LinearLayout lytNoFavorite;


    public FavoriteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false);

        prefs = new AppPreferences(activity, 1);
        database = new FavoriteDatabase(activity);
        blogUtils = new BlogUtils(activity);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        lytNoFavorite = rootView.findViewById(R.id.lyt_no_favorite);

        // Set RecyclerView
        if (prefs.getPostViewType() == 0) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getPostViewType() == 1) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getPostViewType() == 2) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }
        // As in the channel list, view type 0 is padded only top and bottom, and every other type
        // on all sides.
        int padding = getResources().getDimensionPixelOffset(R.dimen.recycler_view_padding);
        if (prefs.getPostViewType() == 0) {
            recyclerView.setPadding(0, padding, 0, padding);
        } else
            recyclerView.setPadding(padding, padding, padding, padding);

        adapter = new FavoriteAdapter(activity, recyclerView, favorites);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Reading again on every resume makes favourites added or removed on other screens appear when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        showFavorites(database.getFavorites());
    }

    /**
     * posts must not be null, since its size is read before anything else.
     */
    public void showFavorites(ArrayList<Post> posts) {
        // Favourites get no native ad slots.
        ArrayList<Post> localPosts = new ArrayList<>();
        if (posts.size() > 0) {
            localPosts.addAll(posts);
        }

        // Clearing first keeps repeated calls from onResume and from the reload listener from
        // adding the same rows twice.
        adapter.clear();
        adapter.addPosts(localPosts);

        // Emptiness is judged from the copy, which holds exactly the rows passed in.
        boolean showEmpty = localPosts.size() == 0;

        TextView lytNoItemMsg = rootView.findViewById(R.id.no_item_message);
        lytNoItemMsg.setText(R.string.no_favorite_found);

        if (showEmpty) {
            lytNoFavorite.setVisibility(View.VISIBLE);
        } else {
            lytNoFavorite.setVisibility(View.GONE);
        }

        // Reload the favorites when an item reports completion
        adapter.clickListener = new FavoriteReloadListener(this);
        // New listeners are installed on every call, replacing the ones set by the previous call.
        adapter.menuListener = new FavoriteReloadListener(this);
    }
}
