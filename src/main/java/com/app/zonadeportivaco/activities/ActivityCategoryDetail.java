package com.app.zonadeportivaco.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.PostAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.WebAdsManager;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * Posts of one label ("key.EXTRA_OBJC", the label text). The Blogger list has no label filter
 * here, so the pages are read one after another and the posts carrying the label are added as
 * they come (androidx.webkit.internal.LoadCallback kind 1 does the matching and asks for the next page).
 * CategoryRefreshListener handles post clicks, the post menu, load-more and pull-to-refresh.
 */
public class ActivityCategoryDetail extends AppCompatActivity {

    public View parentView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ShimmerFrameLayout shimmerView;
    public RecyclerView recyclerView;
    public View noItemView;
    public PostAdapter adapter;

    public BlogUtils helper;
    public AdsManager ads;
    // Web (Adsterra) interstitial
    public WebAdsManager interstitial;
    public AppPreferences settingsPrefs;

    public String categoryId;
    // Ids of the posts already listed, across pages
    public final Set<String> loadedIds = new HashSet<>();
    /**
     * False until loadContent first runs. retry() clears it so the shimmer shows again.
     */
    public boolean firstPageLoaded;
    /**
     * Only the latest page request is kept, since each requestPosts call overwrites it.
     */
    public Call<CallbackPost> request;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtils.applyTheme(this);
        setContentView(R.layout.activity_category_detail);
        BlogUtils.applyStatusBarTheme(this);

        categoryId = getIntent().getStringExtra("key.EXTRA_OBJC");
        helper = new BlogUtils(this);
        ads = new AdsManager(this);
        interstitial = new WebAdsManager(this);
        settingsPrefs = new AppPreferences(this, 1);
        // A token left by another category must not be continued here.
        settingsPrefs.resetCategoryDetailToken();

        parentView = findViewById(R.id.parent_view);
        noItemView = findViewById(R.id.lyt_no_item);
        shimmerView = findViewById(R.id.shimmer_view_container);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, toolbar, categoryId, true);

        // View type 0, 1 and 2 give 1, 2 and 3 columns, as on the home list.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(settingsPrefs.getPostViewType() + 1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PostAdapter(this, recyclerView, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        CategoryRefreshListener listener = new CategoryRefreshListener(this);
        adapter.postClickListener = listener;
        adapter.postMenuListener = listener;
        adapter.loadMoreListener = listener;
        swipeRefreshLayout.setOnRefreshListener(listener);
        findViewById(R.id.failed_retry).setOnClickListener(new RetryClickListener(this, 0));

        ViewStub stub = findViewById(R.id.lytShimmerView);
        stub.setLayoutResource(R.layout.shimmer_channel_list);
        stub.inflate();

        // Both ad slots count as enabled when their flag has never been stored.
        ads.loadBanner(ads.adPrefs.sharedPreferences.getBoolean("banner_category_details", true));
        ads.loadInterstitial(1, ads.adPrefs.sharedPreferences.getBoolean("interstitial_channel_list", true));

        // Runs last, after the adapter and listeners are in place, because the reply feeds them.
        loadContent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the request is enqueued, so only a started request is cancelled.
        if (request != null && request.isExecuted()) {
            request.cancel();
        }
        ads.destroyBanner();
        shimmerView.stopShimmer();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like system back and goes through the dispatcher's callbacks.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first page shows the shimmer, a later one a loading row under the list. The page is the
     * one after the stored "category_detail_token" (the first page without one). The request is
     * posted behind the shimmer's task, so that a quick reply is not covered by it again.
     */
    public final void loadContent() {
        showNoItem(false);
        if (!firstPageLoaded) {
            setLoading(true);
        } else {
            adapter.showLoadingItem();
        }
        // Set before the request, so a later loadContent shows the loading row instead of the
        // shimmer.
        firstPageLoaded = true;
        String pageToken = settingsPrefs.sharedPreferences.getString("category_detail_token", null);
        swipeRefreshLayout.post(() -> requestPosts(pageToken));
    }

    /**
     * One page of the post list, with the stored API key in use (an index past the last key wraps
     * to the first).
     */
    public final void requestPosts(String pageToken) {
        // Keys arrive as a comma list. ", " is normalised first, so "k1, k2" gives "k1" and "k2".
        // An empty string still gives one empty key, never zero keys.
        List<String> apiKeys = Arrays.asList(settingsPrefs.getApiKeys().replace(", ", ",").split(","));
        if (settingsPrefs.getApiKeyIndex() >= apiKeys.size()) {
            settingsPrefs.setApiKeyIndex(0);
        }
        request = ApiClient.createBloggerApi(settingsPrefs.getBloggerId())
                .getPosts("published", apiKeys.get(settingsPrefs.getApiKeyIndex()), 50, pageToken);
        // Each page gets a new kind 1 callback with 50 posts per page. The callback calls
        // requestPosts again while a next-page token comes back.
        request.enqueue(new androidx.webkit.internal.LoadCallback(this, 1));
    }

    /**
     * Retry button of the empty view: loads again from the first page.
     */
    public final void retry() {
        firstPageLoaded = false;
        loadContent();
    }

    /**
     * Hiding applies at once; showing is posted to the swipe layout (FragmentRefreshTask 0).
     */
    public final void setLoading(boolean isLoading) {
        if (!isLoading) {
            swipeRefreshLayout.setRefreshing(false);
            shimmerView.setVisibility(View.GONE);
            shimmerView.stopShimmer();
        } else {
            swipeRefreshLayout.post(new FragmentRefreshTask(0, this, true));
        }
    }

    public final void showNoItem(boolean show) {
        // Exactly one of the empty view and the list is visible at any time.
        noItemView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
