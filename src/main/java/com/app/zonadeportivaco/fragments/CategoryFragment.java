/*
 * Shows stored labels as a category list or grid and refills them from the latest posts.
 * onCreateView builds the views from the category view type preference, then after one second
 * posts a mode 1 CategoryLoadTask, which shows labels already in LabelDatabase or, if there are
 * none, starts loadCategories. loadCategories takes the 12 newest published posts from the cache
 * or from the Blogger API with the key picked by the stored index, and saveLabels splits their
 * labels into Category rows. After a cached load a mode 2 task shows the stored labels; a pull to
 * refresh is handled by CategoryRefreshListener.
 */
package com.app.zonadeportivaco.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.internal.LoadCallback;

import com.app.zonadeportivaco.activities.FragmentRefreshTask;
import com.app.zonadeportivaco.adapters.CategoryAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.LabelDatabase;
import com.app.zonadeportivaco.models.Category;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class CategoryFragment extends Fragment {

    /**
     * Set in onAttach, so it is available from onCreateView onward.
     */
    public Activity activity;
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public SwipeRefreshLayout swipeRefresh;
    public CategoryAdapter adapter;
    public LabelDatabase labelDatabase;
    public AppPreferences prefs;
    /**
     * Stays null unless a network load starts; onDestroy cancels it once executed.
     */
    public Call<CallbackPost> postsCall = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);

        prefs = new AppPreferences(activity, 1);
        // Opening the label database here also creates or upgrades its table.
        labelDatabase = new LabelDatabase(activity);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_layout);

        swipeRefresh.setColorSchemeResources(R.color.color_light_primary);

        // View type 0 gives one column, 1 two and 2 three; any other value leaves the RecyclerView
        // without a layout manager.
        if (prefs.getCategoryViewType() == 0) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getCategoryViewType() == 1) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getCategoryViewType() == 2) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }

        int padding = getResources().getDimensionPixelOffset(R.dimen.recycler_view_padding);
        // The single-column list gets only top and bottom padding; every grid also gets side
        // padding.
        if (prefs.getCategoryViewType() == 0) {
            recyclerView.setPadding(0, padding, 0, padding);
        } else {
            recyclerView.setPadding(padding, padding, padding, padding);
        }


        // Starts empty so the adapter can be attached before any label is loaded.
        ArrayList items = new ArrayList<>();
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.items = items;
        categoryAdapter.contextOrLabels = activity;
        categoryAdapter.prefs = new AppPreferences(activity, 1);
        adapter = categoryAdapter;
        recyclerView.setAdapter(categoryAdapter);

        // After one second the mode 1 task either shows stored labels or starts loadCategories.
        new Handler().postDelayed(new CategoryLoadTask(this, 1), 1000L);

        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));

        ViewStub shimmerStub = rootView.findViewById(R.id.lytShimmerView);
        if (prefs.getCategoryViewType() == 0) {
            shimmerStub.setLayoutResource(R.layout.shimmer_category_list);
        } else if (prefs.getCategoryViewType() == 1) {
            shimmerStub.setLayoutResource(R.layout.shimmer_category_grid2);
        } else {
            // Any view type other than 0 or 1 uses the three-column shimmer, while the layout
            // manager above is only set for 0, 1 and 2.
            shimmerStub.setLayoutResource(R.layout.shimmer_category_grid3);
        }
        shimmerStub.inflate();

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // postsCall stays null when labels came from the database or cache, so only an enqueued
        // request is cancelled.
        if (postsCall != null && postsCall.isExecuted()) {
            postsCall.cancel();
        }
        shimmerLayout.stopShimmer();
    }

    public final void loadCategories() {
        // CategoryRefreshListener removes this same key, so a refresh skips the cache and goes to
        // the network.
        String cacheKey = "categories_published_12";
        CallbackPost cached = CacheHelper.getCached(CallbackPost.class, cacheKey);

        if (cached != null) {
            // Cached posts go straight into the label table, and half a second later the mode 2
            // task shows the stored labels.
            this.saveLabels(cached.items);
            new Handler().postDelayed(new CategoryLoadTask(this, 2), 500L);
        } else {
            String rawApiKeys = prefs.getApiKeys();

            // Splits the comma list, e.g. "KeyA, KeyB,KeyC" gives KeyA, KeyB, KeyC. Only
            // ", " is collapsed, so other spaces stay in the names.
            List apiKeys = Arrays.asList(rawApiKeys.replace(", ", ",").split(","));

            int lastKeyIndex = apiKeys.size() - 1;

            int index = 0;
            // A stored index past the end resets to 0, e.g. index 5 with 3 keys.
            if (prefs.getApiKeyIndex() > lastKeyIndex) {
                prefs.setApiKeyIndex(index);
                index = 0;
            } else {
                index = prefs.getApiKeyIndex();
            }

            // The chosen key is used as is; nothing here advances the stored index.
            String apiKey = (String) apiKeys.get(index);

            // Fetches the 12 most recent published posts with the chosen key.
            postsCall = ApiClient.createBloggerApi(prefs.getBloggerId()).getPosts("published", apiKey, 12, null);
            // The reply is handled by the callback built with this fragment and 4.
            postsCall.enqueue(new LoadCallback(this, 4));
        }
    }

    /**
     * Each label string has its brackets removed and is split on commas, so both a single term and
     * list text such as [Futbol, Tenis] yield separate terms. Each non-empty trimmed part goes to
     * saveLabel, which fixes its case and skips terms already stored.
     */
    public final void saveLabels(List posts) {
        for (Object element : posts) {

            List listLabel = ((Post) element).labels;

            // Posts whose labels are null or empty add nothing.
            if (listLabel != null && !listLabel.isEmpty()) {

                List labels = ((Post) element).labels;

                for (Object l : labels) {

                    String term = (String) l;

                    if (term != null) {
                        String cleaned = term.replace("[", "").replace("]", "");

                        List list = Arrays.asList(cleaned.split(","));

                        for (Object part : list) {

                            String trimmed = ((String) part).trim();

                            if (!trimmed.isEmpty()) {
                                Category category = new Category();
                                category.term = trimmed;
                                // Labels taken from posts are stored with an empty image.
                                category.image = "";
                                labelDatabase.saveLabel(category);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the list for the no-item layout with its message; the mode 2 task calls it when a load
     * leaves the label table empty.
     */
    public final void showEmptyMessage() {
        View emptyView = rootView.findViewById(R.id.lyt_no_item);
        TextView text = rootView.findViewById(R.id.no_item_message);
        text.setText(R.string.no_category_found);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Turning loading off acts at once: the spinner stops, the list shows and the shimmer is
     * hidden and stopped. Turning it on is posted to the SwipeRefreshLayout as a
     * FragmentRefreshTask, so it runs later on the view's thread rather than inside this call.
     */
    public final void setLoading(boolean loading) {
        if (!loading) {
            this.swipeRefresh.setRefreshing(loading);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.shimmerLayout.setVisibility(View.GONE);
            this.shimmerLayout.stopShimmer();
        } else {
            this.swipeRefresh.post(new FragmentRefreshTask(1, this, loading));
        }
    }


}
