package com.app.zonadeportivaco.activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.adapters.CategoryAdapter;
import com.app.zonadeportivaco.adapters.RelatedPostsAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.callbacks.CallbackPostDetail;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.rests.ApiInterface;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.app.zonadeportivaco.utils.ReportClickListener;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Detail screen for a single post opened by its post_id extra; content comes from the cache when
 * present, otherwise from the Blogger API.
 */
public class ActivityNotificationDetail extends AppCompatActivity {

    /*
     * ========================================================
     * UI COMPONENTS
     * ========================================================
     */

    // Layout Components
    public CoordinatorLayout parentView;
    public LinearLayout contentLayout;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeRefresh;

    // Feed Components
    public ImageView thumbnailView;
    public TextView titleView;
    public WebView descriptionView;
    public RecyclerView categoriesView;
    public TextView uncategorizedView;

    // Action Buttons
    public ImageButton favoriteButton;
    public ImageButton shareButton;
    public ImageButton fontSizeButton;

    // Custom View Container
    public FrameLayout customViewContainer;

    /*
     * ========================================================
     * HELPER & UTILITY OBJECTS
     * ========================================================
     */

    public OnBackPressedDispatcher backPressedDispatcher;
    public BlogUtils appHelper;
    public FavoriteDatabase favoritesDb;
    public AdsManager adManager;

    /*
     * ========================================================
     * DATA & STATE VARIABLES
     * ========================================================
     */

    public static final int DEFAULT_POSITION = 0;
    public String lastTitle;
    public String selectedFontSize;
    public String postId = "";
    public Call pendingCall = null;

    /*
     * ========================================================
     * PREFERENCES MANAGERS
     * ========================================================
     */

    // Application-wide settings (ads)
    public AppPreferences appPrefs;

    // Blog-specific settings
    public AppPreferences blogPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BlogUtils.applyTheme(this);
        // The theme is applied before setContentView so the inflated views pick it up.
        setContentView(R.layout.activity_channel_detail);

        appHelper = new BlogUtils(this);
        favoritesDb = new FavoriteDatabase(this);
        adManager = new AdsManager(this);
        blogPrefs = new AppPreferences(this, 1);
        appPrefs = new AppPreferences(this, 0);
        BlogUtils.applyStatusBarTheme(this);
        // getStringExtra returns null when the extra is absent, which replaces the empty default
        // and ends up in the cache key and request URL.
        postId = getIntent().getStringExtra("post_id");

        parentView = findViewById(R.id.parent_view);
        contentLayout = findViewById(R.id.lyt_content);
        shimmerView = findViewById(R.id.shimmer_view_container);
        thumbnailView = findViewById(R.id.post_thumbnail);
        titleView = findViewById(R.id.post_title);
        descriptionView = findViewById(R.id.post_description);
        categoriesView = findViewById(R.id.recycler_view_category);
        uncategorizedView = findViewById(R.id.txt_label_uncategorized);
        favoriteButton = findViewById(R.id.btn_favorite);
        shareButton = findViewById(R.id.btn_share);
        fontSizeButton = findViewById(R.id.btn_font_size);
        customViewContainer = findViewById(R.id.customViewContainer);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(R.color.color_light_primary);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // This runs on the main thread at least 10 ms later, so always after onCreate has
        // finished, including the shimmer stub inflation below.
        new Handler().postDelayed(new DelayedAction(this, 0), 10L);
        Toolbar topBar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, topBar, "", true);

        ViewStub stubContainer = findViewById(R.id.lytShimmerView);
        stubContainer.setLayoutResource(R.layout.shimmer_channel_detail);
        stubContainer.inflate();

        // Every ad flag defaults to true and the native style to "large" when the key has never
        // been stored.
        adManager.loadBanner(appPrefs.sharedPreferences.getBoolean("banner_channel_details", true));
        adManager.loadInterstitial(1, appPrefs.sharedPreferences.getBoolean("interstitial_channel_details", true));
        // The style read here and the one passed to loadNativeAd come from the same key with the
        // same default, so the container and the loaded ad agree.
        BlogUtils.addNativeAd(this, (LinearLayout) findViewById(R.id.native_ad_view),
                appPrefs.sharedPreferences.getString("native_ad_style_channel_details", "large"));
        adManager.loadNativeAd(appPrefs.sharedPreferences.getString("native_ad_style_channel_details", "large"),
                appPrefs.sharedPreferences.getBoolean("native_channel_details", true));

        backPressedDispatcher = getOnBackPressedDispatcher();
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        backPressedDispatcher.addCallback(this, new BackPressedCallback(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Only the post detail request is kept in pendingCall; a cache hit leaves it null and
        // nothing is cancelled.
        if (pendingCall != null && !pendingCall.isCanceled()) {
            pendingCall.cancel();
        }
        adManager.destroyBanner();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // Toolbar home goes through the dispatcher so it follows the same path as the system
            // back action.
            backPressedDispatcher.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();

        adManager.loadIronSourceBanner(appPrefs.sharedPreferences.getBoolean("banner_channel_details", true));
    }

    public final void displayPostDetail(CallbackPostDetail response) {

        String labelsText = "";
        titleView.setText(response.title);
        // render category
        List<String> listCategory = new ArrayList<>();
        String label;
        if (!response.labels.isEmpty()) {
            // The first label alone keys the related-posts cache and query, so posts sharing a
            // first label share one related list.
            label = response.labels.get(0);
            // The label list's toString is stripped of brackets and re-split, e.g. [Futbol, Tenis]
            // becomes "Futbol,Tenis" and then two chips; a label that itself contains a comma
            // becomes several chips.
            labelsText = String.valueOf(response.labels).replace("[", "").replace("]", "");
            String joinedLabels = labelsText.replace(", ", ",");
            String[] labelParts = joinedLabels.split(",");
            listCategory = Arrays.asList(labelParts);

            categoriesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            CategoryAdapter categoryAdapter = new CategoryAdapter(this, listCategory);
            categoriesView.setAdapter(categoryAdapter);
            categoryAdapter.chipListener = new RefreshListener(this);

            TextView txtRelated = findViewById(R.id.txt_related);
            RelativeLayout relatedContainer = findViewById(R.id.lyt_related);
            RecyclerView relatedRecyclerView = findViewById(R.id.recycler_view_related);
            relatedRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            relatedRecyclerView.setNestedScrollingEnabled(false);
            List<Post> listRelated = new ArrayList<>();
            RelatedPostsAdapter relatedPostsAdapter = new RelatedPostsAdapter(this, relatedRecyclerView, listRelated);
            relatedRecyclerView.setAdapter(relatedPostsAdapter);
            relatedRecyclerView.setNestedScrollingEnabled(false);

            String cacheKey = "related_" + label;
            // Pull related posts from the local cache on hit, otherwise hit the
            // Blogger
            // API to fetch and cache them.

            boolean foundCache = false;
            CallbackPost cachedRelated = (CallbackPost) CacheHelper.getCached(CallbackPost.class, cacheKey);

            if (cachedRelated != null) {
                foundCache = true;
                txtRelated.setText(getString(R.string.txt_related));
                // Not for a single item, whose section is hidden below and must stay hidden.
                if (cachedRelated.items.size() != 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(new ShowViewRunnable(relatedContainer, 2), 2000L);
                }
                relatedPostsAdapter.addPosts(cachedRelated.items);
                relatedPostsAdapter.clickListener = new RefreshListener(this);
                relatedPostsAdapter.menuListener = new RefreshListener(this);
                // A cached result with exactly one item clears the heading and hides the related
                // section.
                if (cachedRelated.items.size() == 1) {
                    txtRelated.setText("");
                    relatedContainer.setVisibility(View.GONE);
                }
            }

            if (!foundCache) {
                // ", " is normalised to "," before splitting, e.g. "12, 34,56" gives three keys.
                List<String> apiKeys = Arrays.asList(blogPrefs.getApiKeys().replace(", ", ",").split(","));

                String apiKey;
                int listSize = apiKeys.size() - 1;
                // An index past the last key wraps to the first key and resets the stored index to
                // 0, e.g. three keys with index 3 use key 0 and store 0.
                if (blogPrefs.getApiKeyIndex() > listSize) {
                    apiKey = apiKeys.get(0);
                    blogPrefs.setApiKeyIndex(0);
                } else {
                    apiKey = apiKeys.get(blogPrefs.getApiKeyIndex());
                }

                String blogId = blogPrefs.getBloggerId();
                ApiInterface apiInterface = ApiClient.createBloggerApi(blogId);
                Call<CallbackPost> call = apiInterface.getRelatedPosts(label, "published", apiKey);
                call.enqueue(new RelatedPostsCallback(this, cacheKey, txtRelated, relatedContainer,
                        relatedPostsAdapter, 2));
            }
        } else {
            label = getString(R.string.txt_uncategorized);
            uncategorizedView.setText(label);
            uncategorizedView.setVisibility(View.VISIBLE);
            categoriesView.setVisibility(View.GONE);
        }

        // display thumbnail
        Document document = Jsoup.parse(response.content);
        Element originalContent = Jsoup.parse(response.content);
        String imageUrl = null;
        Elements images = document.select("img");
        ArrayList<Element> iframes = document.select("iframe");

        Elements videoElements = document.select("video");
        Elements sourceElements = document.select("source");

        if (!images.isEmpty()) {
            imageUrl = images.get(0).attr("src");
            // Only spaces are encoded, e.g. "a b.jpg" becomes "a%20b.jpg"; other characters pass
            // through unchanged.
            imageUrl = imageUrl.replace(" ", "%20");
            Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .centerCrop().into(thumbnailView);
        } else {
            Elements dataThumbnail = originalContent.select("[data-thumbnail]");
            if (!dataThumbnail.isEmpty()) {
                imageUrl = dataThumbnail.first().attr("data-thumbnail");
            }

            if (imageUrl != null && !imageUrl.isEmpty()) {
                imageUrl = imageUrl.replace(" ", "%20");
                Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_button_transparent)
                        .centerCrop().into(thumbnailView);
            } else {
                Elements iframeElements = originalContent.select("iframe");

                // display YouTube thumbnail if image not present
                if (!iframeElements.isEmpty()) {
                    String url = iframeElements.get(0).attr("src");
                    if (url.contains("youtube")
                            || url.contains("youtu.be")) {
                        String[] data = Uri.parse(url).getPath().split("/");
                        String videoId = data[data.length - 1];

                        String videoUrl = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";
                        Glide.with(this).load(videoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_button_transparent)
                                .centerCrop().into(thumbnailView);
                    }
                }
            }
        }

        thumbnailView.setOnClickListener(new ReportClickListener(2, response, this, originalContent));

        if (images.first() != null) {
            Element imgElement = images.first();
            if (imgElement != null) {
                if (imgElement.hasAttr("src"))
                    imgElement.remove();
            }
        }

        for (Element iframeElement : iframes) {
            if (iframeElement.hasAttr("src"))
                iframeElement.remove();
        }

        if (videoElements.first() != null) {
            Element videoElement = videoElements.first();
            if (videoElement != null) {
                videoElement.remove();
                if (sourceElements.first() != null) {
                    Element srcElement = sourceElements.first();
                    if (srcElement != null) {
                        if (srcElement.hasAttr("src"))
                            srcElement.remove();
                    }
                }
            }
        }

        // The HTML is taken from document only after the element loops above, so their changes are
        // reflected in what the WebView shows.
        BlogUtils.setupWebView(this, descriptionView, document.html(), customViewContainer);
        fontSizeButton.setOnClickListener(new RetryClickListener(this, 1));

        // Update favorite button state: checking.
        ArrayList<Post> favoritePosts = favoritesDb.findFavorites(response.id);
        // No stored favorite gives the outline icon; the filled icon is set only when the first
        // match has the same id, otherwise the icon is left as it is.
        if (favoritePosts.isEmpty()) {
            favoriteButton.setImageResource(R.drawable.ic_menu_favorite_outline);
        } else {
            Post favorite = favoritePosts.get(0);
            if (favorite.getId().equals(response.id)) {
                favoriteButton.setImageResource(R.drawable.ic_menu_favorite);
            }
        }

        /* Click Listener */
        favoriteButton.setOnClickListener(new ShareFavoriteClickListener(this, response, 0));
        shareButton.setOnClickListener(new ShareFavoriteClickListener(this, response, 1));
    }

    public final void loadPostDetail() {

        CallbackPostDetail cachedPostDetail = (CallbackPostDetail) CacheHelper.getCached(
                CallbackPostDetail.class,
                "post_detail_" + postId);

        // A cache hit renders and stops the loading state without any network request.
        if (cachedPostDetail != null) {
            displayPostDetail(cachedPostDetail);
            setLoading(false);
            return;
        }

        // Uses the same API-key rotation as the related posts query, including the wrap to
        // index 0.
        List<String> apiKeys = Arrays.asList(blogPrefs.getApiKeys().replace(", ", ",").split(","));

        String apiKey;
        int listSize = apiKeys.size() - 1;
        if (blogPrefs.getApiKeyIndex() > listSize) {
            apiKey = apiKeys.get(0);
            blogPrefs.setApiKeyIndex(0);
        } else {
            apiKey = apiKeys.get(blogPrefs.getApiKeyIndex());
        }

        String blogId = blogPrefs.getBloggerId();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(5L, TimeUnit.SECONDS);
        httpClient.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient.readTimeout(30L, TimeUnit.SECONDS);
        httpClient.cache(null);

        OkHttpClient client = httpClient.build();

        // Retrofit requires a base URL ending in "/", so the trailing slash after the post id must
        // stay.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.bloggerUrl() + blogId + "/posts/" +
                        postId + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        ApiInterface apiService = retrofit.create(ApiInterface.class);

        // Kept in pendingCall so onDestroy can cancel it if the activity goes away first.
        pendingCall = apiService.getPostDetail(apiKey);
        Call<CallbackPostDetail> detailCall = pendingCall;

        detailCall.enqueue(new PostDetailCallback(this, listSize, "post_detail_" + postId));

    }

    /**
     * Counts calls and shows an interstitial once the stored counter reaches the interval.
     */
    public final void updateInterstitialCounter() {

        int currentCounter = appPrefs.sharedPreferences.getInt("counter", 0);
        int interval = appPrefs.sharedPreferences.getInt("interstitial_ad_interval", 3);

        // With interval 3 and a stored counter of 3 the ad shows and the counter goes back to 1;
        // the next two calls store 2 and 3, and the call after that shows again.
        if (currentCounter >= interval) {
            Log.d("ActivityNotification", "reset and show interstitial");

            SharedPreferences.Editor editor = appPrefs.editor;
            editor.putInt("counter", 1);
            editor.apply();

            adManager.showInterstitial();
        } else {
            int next = currentCounter + 1;
            SharedPreferences.Editor editor = appPrefs.editor;
            editor.putInt("counter", next);
            editor.apply();
        }
    }

    /**
     * false ends the refresh spinner, shows the content and hides the shimmer; true defers its
     * work through swipeRefresh.post, so it runs from the view's message queue rather than inline.
     */
    public final void setLoading(boolean isLoading) {
        if (!isLoading) {
            this.swipeRefresh.setRefreshing(false);
            this.contentLayout.setVisibility(View.VISIBLE);
            this.shimmerView.setVisibility(View.GONE);
            this.shimmerView.stopShimmer();
        } else {
            this.swipeRefresh.post(new DelayedAction(this, 2));
        }
    }
}
