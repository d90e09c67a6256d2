/*
 * Loads published Blogger posts page by page into a staggered grid and switches between shimmer
 * placeholders, a failure view and an empty view. requestPosts sets the loading state and
 * schedules loadPosts 100 ms later on the main looper. loadPosts serves a page from CacheHelper
 * when it can, otherwise calls the Blogger API, moving through the configured API keys when a
 * response has no body. Both paths pass items to showPosts and store nextPageToken under
 * "post_token", so that stored token decides which page the next request asks for. Errors go
 * through handleLoadError, and onDestroy cancels the pending call and any delayed fetch.
 */
package com.app.zonadeportivaco.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.activities.FragmentRefreshTask;
import com.app.zonadeportivaco.activities.RetryClickListener;
import com.app.zonadeportivaco.adapters.PageScrollListener;
import com.app.zonadeportivaco.adapters.PostAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.database.sqlite.LabelDatabase;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.syvarel.ads.appopen.AppOpenAd;
import com.syvarel.ads.banner.BannerAd;
import com.syvarel.ads.gdpr.GDPR;
import com.syvarel.ads.initialization.InitializeAd;
import com.syvarel.ads.interstitial.InterstitialAd;
import com.syvarel.ads.nativead.NativeAd;
import com.syvarel.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelFragment extends Fragment {

    View rootView;
    Activity activity;
    AppPreferences prefs;
    LabelDatabase labelDatabase;

    BlogUtils blogUtils;
    /**
     * Holds the latest Blogger request so onDestroy can cancel it; it stays null while only cached
     * pages have been served.
     */
    Call<CallbackPost> callbackCall = null;
    // Runs the delayed fetch; onDestroy drops a fetch that has not started yet.
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same list object is handed to PostAdapter, so the adapter works on this fragment's data.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    private RecyclerView recyclerView;
    PostAdapter adapter;
    public ShimmerFrameLayout lytShimmer;
    public SwipeRefreshLayout swipeProgress;

    public ChannelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_channel, container, false);

        // The post view type read from these preferences decides the column count, the padding and
        // the shimmer layout below.
        prefs = new AppPreferences(activity, 1);
        new FavoriteDatabase(activity);
        labelDatabase = new LabelDatabase(activity);

        SharedPreferences blogPreference = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor blogEditor = blogPreference.edit();

        SharedPreferences adsPreference = activity.getSharedPreferences("ads_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor adsEditor = adsPreference.edit();

        GDPR gdpr = new GDPR(activity);
        InitializeAd initializeAd = new InitializeAd(activity);
        AppOpenAd appOpenAd = new AppOpenAd(activity);
        BannerAd bannerAd = new BannerAd(activity);
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        NativeAd nativeAd = new NativeAd(activity);
        NativeAdView nativeAdView = new NativeAdView(activity);
        
        blogUtils = new BlogUtils(activity);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        lytShimmer = rootView.findViewById(R.id.shimmer_view_container);
        swipeProgress = rootView.findViewById(R.id.swipe_refresh_layout);
        swipeProgress.setColorSchemeResources(R.color.color_light_primary);

        // Set RecyclerView
        // View type 0, 1 and 2 give 1, 2 and 3 staggered columns. Any other value sets no layout
        // manager here.
        if (prefs.getPostViewType() == 0) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getPostViewType() == 1) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else if (prefs.getPostViewType() == 2) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }
        // View type 0 is the single-column list and gets only top and bottom padding; every other
        // type is padded on all four sides.
        int padding = getResources().getDimensionPixelOffset(R.dimen.recycler_view_padding);
        if (prefs.getPostViewType() == 0) {
            recyclerView.setPadding(0, padding, 0, padding);
        } else
            recyclerView.setPadding(padding, padding, padding, padding);

        adapter = new PostAdapter(activity, recyclerView, posts);
        recyclerView.setAdapter(adapter);
        // Clicks, menu actions, load-more and swipe-to-refresh are each routed to a
        // PostsFragmentListener bound to this fragment.
        adapter.postClickListener = new PostsFragmentListener(this);
        adapter.postMenuListener = new PostsFragmentListener(this);
        recyclerView.addOnScrollListener(new PageScrollListener());
        adapter.loadMoreListener = new PostsFragmentListener(this);
        swipeProgress.setOnRefreshListener(new PostsFragmentListener(this));

        // Load posts
        requestPosts();
        // Unlike the layout manager choice, any view type other than 1 or 2, including 0, falls
        // back to the list shimmer.
        ViewStub stub = rootView.findViewById(R.id.lytShimmerView);
        if (prefs.getPostViewType() == 2){
            stub.setLayoutResource(R.layout.shimmer_channel_grid3);
        } else if (prefs.getPostViewType() == 1){
            stub.setLayoutResource(R.layout.shimmer_channel_grid2);
        } else {
            stub.setLayoutResource(R.layout.shimmer_channel_list);
        }
        stub.inflate();

        return rootView;
    }

    /**
     * Entry point for first load, load-more, refresh and retry: it clears the failure and empty
     * views before scheduling the fetch.
     */
    public void requestPosts() {
        // Display loading
        showFailed("", false);
        showEmpty(false);
        // No stored token means the first page, so the full loading state is shown; a stored token
        // means a later page, so a loading row is appended to the list instead.
        if (prefs.sharedPreferences.getString("post_token", null) == null) {
            setLoading(true);
        } else {
            adapter.showLoadingItem();
        }
        handler.postDelayed(this::loadPosts, 100);
    }

    /**
     * Runs on the main thread after the delay and reads the current "post_token" both for the
     * cache key and for the API request.
     */
    void loadPosts() {

        // Check for cached data first
        String cacheKey = "posts_published_12_" + prefs.sharedPreferences.getString("post_token", null);
        // The key holds the status, the page size 12 and the token; a first page with no token
        // gives "posts_published_12_null", so each page is cached under its own key.
        CallbackPost cachedResponse = CacheHelper.getCached(CallbackPost.class, cacheKey);
        if (cachedResponse != null) {
            showPosts(cachedResponse.items);

            // Update token for pagination
            if (cachedResponse.nextPageToken != null) {
                prefs.editor.putString("post_token", cachedResponse.nextPageToken).apply();
            } else {
                prefs.resetPostToken();
            }
            // Only the cache path resets the retry count here.
            prefs.setRetryCount(0);
            return;
        }

        // Keys are a comma list, with ", " normalised first. For example, "A, B,C" becomes
        // [A, B, C], so lastKeyIndex is 2.
        List<String> apiKeys = Arrays.asList(prefs.getApiKeys().replace(", ", ",").split(","));
        int lastKeyIndex = apiKeys.size() - 1;
        String apiKey;
        // A stored index past the last key resets to 0, so get() stays in range.
        if (prefs.getApiKeyIndex() > lastKeyIndex) {
            apiKey = apiKeys.get(0);
            prefs.setApiKeyIndex(0);
        } else {
            apiKey = apiKeys.get(prefs.getApiKeyIndex());
        }

        // The page size 12 and the token passed here must match the cache key built above, or
        // cached pages would be stored under the wrong key.
        callbackCall = ApiClient.createBloggerApi(prefs.getBloggerId()).getPosts(
                "published", apiKey,12, prefs.sharedPreferences.getString("post_token", null)
        );

        callbackCall.enqueue(new Callback<CallbackPost>() {
            public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which leads to the
                // key rotation in the else branch.
                CallbackPost resp = response.body();
                if (resp != null) {

                    // Cache the response
                    CacheHelper.put(cacheKey, resp);

                    // Show to UI
                    showPosts(resp.items);

                    // Next page
                    if (resp.nextPageToken != null){
                        // The token is stored after showPosts, so the next requestPosts sees a
                        // non-null token and shows a loading row rather than the full loading
                        // state.
                        prefs.editor.putString("post_token", resp.nextPageToken).apply();
                    } else {
                        prefs.resetPostToken();
                    }

                } else {
                    // A null body moves on to the next key and calls loadPosts again, with a
                    // new call. Only after the last key is an error shown.
                    if (lastKeyIndex != prefs.getApiKeyIndex()) {
                        // With three keys and index 0, two empty responses move the index to 1 and
                        // then 2, and a third shows the error; the index is not set back on
                        // success, so later loads keep the last key used.
                        prefs.setApiKeyIndex(prefs.getApiKeyIndex() + 1);
                        loadPosts();
                    } else {
                        handleLoadError(ChannelFragment.this);
                    }
                }
            }

            public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable t) {
                // A call cancelled by onDestroy still reaches onFailure, and this check keeps it
                // from touching the destroyed view.
                if (!call.isCanceled()) {
                    handleLoadError(ChannelFragment.this);
                }
            }
        });
    }

    /**
     * Static and given the fragment explicitly; it removes loading rows, ends the loading state,
     * then shows a failure or no-internet message depending on connectivity.
     */
    public static void handleLoadError(ChannelFragment fragment) {
        fragment.adapter.removeLoadingItems();
        fragment.setLoading(false);
        if (BlogUtils.isNetworkConnected(fragment.activity)) {
            fragment.showFailed(fragment.getString(R.string.failed_text), true);
        } else {
            fragment.showFailed(fragment.getString(R.string.no_internet_text), true);
        }
    }

    /**
     * Shows a page of results: an empty page switches to the empty view, and a non-empty page is
     * also saved to the label database.
     */
    private void showPosts(List<Post> items) {

        // Read before addPosts, which may insert an ad slot into items.
        boolean empty = items.size() == 0;
        adapter.addPosts(items);
        setLoading(false);
        if (empty) {
            showEmpty(true);
        } else {
            // Save the loaded posts in the background
            Thread thread = new Thread(() -> labelDatabase.addPosts(items));
            // A new thread is started for each non-empty page, so the database write stays off the
            // main thread.
            thread.start();
        }
    }

    /**
     * Also called with an empty message and false to hide the failure view; the retry listener is
     * attached again on every call.
     */
    private void showFailed(String message, boolean show) {
        View lytFailed = rootView.findViewById(R.id.lyt_failed);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lytFailed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytFailed.setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.failed_retry).setOnClickListener(new RetryClickListener(this, 3));
    }

    /**
     * The message is set to the "no category" text on every call, whether the view is being shown
     * or hidden.
     */
    private void showEmpty(boolean show) {
        View lytNoItem = rootView.findViewById(R.id.lyt_no_item);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(R.string.no_category_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lytNoItem.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lytNoItem.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding stops the refresh spinner and the shimmer at once, while showing is posted to
     * swipeProgress's queue as a FragmentRefreshTask and runs later.
     */
    private void setLoading(final boolean visible) {
        if (!visible) {
            swipeProgress.setRefreshing(visible);
            lytShimmer.setVisibility(View.GONE);
            lytShimmer.stopShimmer();
        } else {
            swipeProgress.post(new FragmentRefreshTask(2, this, visible));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a call that has been enqueued is cancelled; its onFailure then sees isCanceled and
        // does nothing.
        if (callbackCall != null && callbackCall.isExecuted()) {
            callbackCall.cancel();
        }
        // A fetch still waiting for its 100 ms delay never starts.
        handler.removeCallbacksAndMessages(null);
        // lytShimmer is set in onCreateView, so this assumes the view was created.
        lytShimmer.stopShimmer();
    }

}
