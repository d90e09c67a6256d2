package com.app.zonadeportivaco.activities;

import android.os.Bundle;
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

import androidx.appcompat.app.AlertDialog;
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
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.models.MatchEvent;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.models.StreamOption;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.app.zonadeportivaco.utils.StreamOptionCallback;
import com.app.zonadeportivaco.utils.StreamUtils;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Detail screen of a channel post handed over whole as "key.EXTRA_OBJC" (a Post), drawn on the
 * layout of ActivityNotificationDetail: picture, title, label chips, body, favourite, share and
 * font size. Tapping the picture offers the post's streams (match events first). With
 * "auto_open_selector" the picture is tapped once the post is shown. The posts of the first
 * label are listed under it as related posts.
 */
public class ActivityChannelDetail extends AppCompatActivity {

    public CoordinatorLayout parentView;
    public LinearLayout contentLayout;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView thumbnail;
    public TextView titleView;
    public WebView webView;
    public RecyclerView categoriesView;
    public TextView uncategorizedView;
    public ImageButton favoriteButton;
    public ImageButton shareButton;
    public ImageButton fontSizeButton;
    public FrameLayout customViewContainer;

    public BlogUtils helper;
    public AdsManager ads;
    public FavoriteDatabase favoritesDb;
    // "blog_setting": last opened post and font size
    public AppPreferences settingsPrefs;

    public Post post;
    // Font size label picked in the dialog, applied on OK (DialogActionListener 0)
    public String selectedFontSize;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtils.applyTheme(this);
        setContentView(R.layout.activity_channel_detail);
        BlogUtils.applyStatusBarTheme(this);

        helper = new BlogUtils(this);
        ads = new AdsManager(this);
        favoritesDb = new FavoriteDatabase(this);
        settingsPrefs = new AppPreferences(this, 1);
        post = (Post) getIntent().getSerializableExtra("key.EXTRA_OBJC");

        parentView = findViewById(R.id.parent_view);
        contentLayout = findViewById(R.id.lyt_content);
        shimmerView = findViewById(R.id.shimmer_view_container);
        thumbnail = findViewById(R.id.post_thumbnail);
        titleView = findViewById(R.id.post_title);
        webView = findViewById(R.id.post_description);
        categoriesView = findViewById(R.id.recycler_view_category);
        uncategorizedView = findViewById(R.id.txt_label_uncategorized);
        favoriteButton = findViewById(R.id.btn_favorite);
        shareButton = findViewById(R.id.btn_share);
        fontSizeButton = findViewById(R.id.btn_font_size);
        customViewContainer = findViewById(R.id.customViewContainer);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_light_primary);
        swipeRefreshLayout.setOnRefreshListener(new ChannelRefreshListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, toolbar, "", true);
        // Shown again while a pull-to-refresh runs.
        ViewStub stub = findViewById(R.id.lytShimmerView);
        stub.setLayoutResource(R.layout.shimmer_channel_detail);
        stub.inflate();

        ads.loadBanner(ads.adPrefs.sharedPreferences.getBoolean("banner_channel_details", true));
        // The ad library itself shows only every interval-th interstitial asked for.
        ads.loadInterstitial(ads.adPrefs.sharedPreferences.getInt("interstitial_ad_interval", 3),
                ads.adPrefs.sharedPreferences.getBoolean("interstitial_channel_details", true));

        displayPost();
        if (getIntent().getBooleanExtra("auto_open_selector", false)) {
            BlogUtils.runDelayed(new ChannelRefreshListener(this), 500);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ads.destroyBanner();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the screen from the post. The first picture of the body is the header picture (or a
     * [data-thumbnail] attribute); it and the embedded frames are taken out of the body shown.
     */
    public final void displayPost() {
        titleView.setText(post.title);

        // "[Futbol, Tenis]" as well as separate labels give one chip per name.
        List<String> labels = new ArrayList<>();
        for (String label : post.labels) {
            for (String part : label.replace("[", "").replace("]", "").split(",")) {
                if (!part.trim().isEmpty()) {
                    labels.add(part.trim());
                }
            }
        }
        if (!labels.isEmpty()) {
            categoriesView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            CategoryAdapter categoryAdapter = new CategoryAdapter(this, labels);
            categoriesView.setAdapter(categoryAdapter);
            categoryAdapter.chipListener = new ChannelRefreshListener(this);
            loadRelatedPosts(labels.get(0));
        } else {
            uncategorizedView.setVisibility(View.VISIBLE);
            categoriesView.setVisibility(View.GONE);
        }

        Document document = Jsoup.parse(post.content != null ? post.content : "");
        Element image = document.selectFirst("img[src]");
        String imageUrl = image != null ? image.attr("src") : document.select("[data-thumbnail]").attr("data-thumbnail");
        if (!imageUrl.isEmpty()) {
            Glide.with(this).load(imageUrl.replace(" ", "%20")).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .centerCrop().into(thumbnail);
        }
        if (image != null) {
            image.remove();
        }
        document.select("iframe[src]").remove();
        thumbnail.setOnClickListener(view -> openStreams(document));

        BlogUtils.setupWebView(this, webView, document.body().html(), customViewContainer);
        fontSizeButton.setOnClickListener(view -> showFontSizeDialog());
        shareButton.setOnClickListener(view -> BlogUtils.shareText(this, post.title));
        favoriteButton.setImageResource(favoritesDb.findFavorites(post.id).isEmpty()
                ? R.drawable.ic_menu_favorite_outline : R.drawable.ic_menu_favorite);
        favoriteButton.setOnClickListener(view -> toggleFavorite());

        contentLayout.setVisibility(View.VISIBLE);
        shimmerView.setVisibility(View.GONE);
    }

    /**
     * The label's posts from the cache "related_<label>", else from the API with the stored key
     * (an index past the last key wraps to the first); RelatedPostsCallback kind 1 lists them.
     */
    public final void loadRelatedPosts(String label) {
        RecyclerView relatedView = findViewById(R.id.recycler_view_related);
        relatedView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        relatedView.setNestedScrollingEnabled(false);
        RelatedPostsAdapter relatedAdapter = new RelatedPostsAdapter(this, relatedView, new ArrayList<Post>());
        relatedView.setAdapter(relatedAdapter);
        RelatedPostsCallback callback = new RelatedPostsCallback(this, "related_" + label, findViewById(R.id.txt_related),
                (RelativeLayout) findViewById(R.id.lyt_related), relatedAdapter, 1);
        CallbackPost cached = CacheHelper.getCached(CallbackPost.class, "related_" + label);
        if (cached != null) {
            callback.show(cached);
            return;
        }
        List<String> apiKeys = Arrays.asList(settingsPrefs.getApiKeys().replace(", ", ",").split(","));
        if (settingsPrefs.getApiKeyIndex() >= apiKeys.size()) {
            settingsPrefs.setApiKeyIndex(0);
        }
        ApiClient.createBloggerApi(settingsPrefs.getBloggerId())
                .getRelatedPosts(label, "published", apiKeys.get(settingsPrefs.getApiKeyIndex()))
                .enqueue(callback);
    }

    /**
     * Match events are offered first, each leading to its streams; otherwise the streams
     * themselves. The picked stream is played under the post title.
     */
    public final void openStreams(Document document) {
        StreamOptionCallback callback = (StreamOption option) -> StreamUtils.openStream(this, post.title, option);
        ArrayList<MatchEvent> events = StreamUtils.extractMatchEvents(document);
        if (!events.isEmpty()) {
            StreamUtils.showEventPicker(this, events, callback);
            return;
        }
        ArrayList<StreamOption> streams = StreamUtils.extractStreams(document);
        if (streams.isEmpty()) {
            Snackbar.make(parentView, R.string.msg_unsupported_channel, Snackbar.LENGTH_SHORT).show();
        } else {
            StreamUtils.showStreamPicker(this, streams, callback);
        }
    }

    /**
     * The stored index (default 2) preselects its row; OptionClickListener 0 records the tapped
     * label and DialogActionListener 0 saves and applies it on OK.
     */
    public final void showFontSizeDialog() {
        String[] options = getResources().getStringArray(R.array.dialog_font_size);
        int checkedItem = settingsPrefs.sharedPreferences.getInt("font_size", 2);
        selectedFontSize = options[checkedItem];
        new AlertDialog.Builder(this).setTitle(R.string.title_dialog_font_size)
                .setSingleChoiceItems(options, checkedItem, new OptionClickListener(0, this, options))
                .setPositiveButton(R.string.dialog_option_ok, new DialogActionListener(this, 0))
                .show();
    }

    public final void toggleFavorite() {
        if (favoritesDb.findFavorites(post.id).isEmpty()) {
            favoritesDb.saveFavorite(post);
            Snackbar.make(parentView, R.string.favorite_add, Snackbar.LENGTH_SHORT).show();
            favoriteButton.setImageResource(R.drawable.ic_menu_favorite);
        } else {
            favoritesDb.removeFavorite(post);
            Snackbar.make(parentView, R.string.favorite_remove, Snackbar.LENGTH_SHORT).show();
            favoriteButton.setImageResource(R.drawable.ic_menu_favorite_outline);
        }
    }

    /**
     * Called when another post is opened from here.
     */
    public final void maybeShowInterstitial() {
        ads.showInterstitial();
    }
}
