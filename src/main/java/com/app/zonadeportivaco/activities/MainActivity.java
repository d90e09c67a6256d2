/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar tied to a tab pager, and an exit
 * dialog that fades in over a dimmed background. onCreate builds the views from the stored theme,
 * copies ad and app settings from the bundled config.json into preferences, and routes any
 * notification extras to a detail or web screen. It then checks for an in-app update, counts
 * launches to decide when to ask for a review, and registers the back-press callback. Each start
 * schedules a delayed callback, and onResume recreates the activity when the theme preference has
 * changed. onDestroy and destroyAdViews release the banner and ad web views.
 */
package com.app.zonadeportivaco.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.App;
import com.app.zonadeportivaco.models.Placement;
import com.app.zonadeportivaco.utils.WebBannerManager;
import com.app.zonadeportivaco.utils.WebAdsManager;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.AppBarLayoutBehavior;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.app.zonadeportivaco.utils.RtlViewPager;
import com.app.zonadeportivaco.utils.TabsAdapter;
import com.app.zonadeportivaco.utils.TitlePageListener;
import com.appzonadeportivaco.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.solodroid.push.sdk.provider.OneSignalPush;
import com.syvarel.ads.appopen.AppOpenAd;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Observes its own lifecycle (registered in onCreate), so onStart(LifecycleOwner) runs alongside
 * the normal activity callbacks.
 */
public class MainActivity extends AppCompatActivity implements DefaultLifecycleObserver {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Preferences opened with mode 1; they hold the theme flag, the launch counter for the review
     * prompt and the ad network IDs read from config.json.
     */
    public AppPreferences themePrefs;
    /**
     * Preferences opened with mode 0; they hold ad settings such as the banner and native-ad flags
     * and the exit-dialog native style.
     */
    public AppPreferences adPrefs;
    /**
     * Theme value captured in onCreate; onResume compares it with the stored preference to detect
     * a change made in settings.
     */
    public boolean darkTheme;
    public CoordinatorLayout coordinatorLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;
    public BlogUtils appHelper;
    public AdsManager adsManager;
    public WebBannerManager bannerAdManager;
    public WebAdsManager interstitialAdManager;
    public LinearLayout exitDialogLayout;
    public View dimBackground;
    public FloatingActionButton shareButton;
    public Button exitButton;
    public Button cancelButton;
    /**
     * Window width in pixels, measured at the end of onCreate and used only to size the exit
     * dialog.
     */
    public int screenWidth;
    public AppUpdateManager appUpdateManager;
    /**
     * Request code passed to the update flow and matched in onActivityResult to tell update
     * results apart from other results.
     */
    private static final int REQUEST_CODE_UPDATE = 124;

    @Override
    public final AssetManager getAssets() {
        // Returns the asset manager from the current resources, which is what onCreate uses to
        // open config.json.
        return this.getResources().getAssets();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up the chosen
        // colours.
        BlogUtils.applyTheme(this);
        themePrefs = new AppPreferences(this, 1);
        darkTheme = themePrefs.isDarkTheme();
        adPrefs = new AppPreferences(this, 0);
        appHelper = new BlogUtils(this);
        setContentView(R.layout.activity_main);
        BlogUtils.applyStatusBarTheme(this);
        themePrefs.init();
        // Clears any stored post token on every creation of this screen.
        themePrefs.sharedPreferences.edit().remove("post_token").apply();
        getLifecycle().addObserver(this);
        coordinatorLayout = findViewById(R.id.parent_view);

        AppBarLayout appBarLayout = findViewById(R.id.tab_appbar_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Attaches a custom scrolling behavior to the app bar through its coordinator layout
        // params.
        layoutParams.setBehavior(new AppBarLayoutBehavior());

        // setup toolbar
        toolbar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, toolbar, getString(R.string.app_name), false);
        // Light theme keeps the normal toolbar colours and uses a light popup theme; dark theme
        // paints the toolbar dark and switches its context to the dark overlay.
        if (!themePrefs.isDarkTheme()){
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat);
        }else{
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dark_toolbar));
            toolbar.getContext().setTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }

        // setup bottom navigation
        bottomNavigation = findViewById(R.id.navigation);
        // The menu is cleared before inflating so items are not added twice if the view already
        // carries a menu.
        bottomNavigation.getMenu().clear();
        bottomNavigation.inflateMenu(R.menu.menu_navigation);
        if (themePrefs.isDarkTheme()){
            bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dark_bottom_navigation));
        }else{
            bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, R.color.color_light_bottom_navigation));
        }
        bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        viewPager = findViewById(R.id.viewpager);
        RtlViewPager viewpagerRtl = findViewById(R.id.viewpager_rtl);
        viewPager.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current tab alive, so switching between
        // nearby tabs does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        bottomNavigation.setOnItemSelectedListener(new NavigationItemListener(viewPager, 6));
        // The page listener receives the toolbar and bottom bar so swiping the pager can update
        // the title and selected tab.
        viewPager.addOnPageChangeListener(new TitlePageListener(appHelper, bottomNavigation, viewPager, toolbar, this));

        adsManager = new AdsManager(this);
        bannerAdManager = new WebBannerManager(this);
        interstitialAdManager = new WebAdsManager(this);

        // Cargar y leer config.json de assets para configurar IDs, ads y app
        try {
            InputStream is = getAssets().open("config.json");
            InputStreamReader streamReader = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(streamReader);
            Gson gson = new Gson();
            com.google.gson.JsonObject configJson = gson.fromJson(reader, com.google.gson.JsonObject.class);
            reader.close();
            if (configJson != null) {
                // Parsear ads
                if (configJson.has("ads")) {
                    com.google.gson.JsonObject adsJson = configJson.getAsJsonObject("ads");
                    Ads ads = new Gson().fromJson(adsJson, Ads.class);
                    adsManager.saveAdsToPrefs(adPrefs, ads);

                    if (adsJson.has("placement")) {
                        Placement placement = new Gson().fromJson(adsJson.getAsJsonObject("placement"), Placement.class);
                        adsManager.savePlacementToPrefs(adPrefs, placement);
                    }

                    // Leer IDs desde ads
                    String id = adsJson.has("admob_app_id") ? adsJson.get("admob_app_id").getAsString() : "";
                    String adId = adsJson.has("ad_manager_app_id") ? adsJson.get("ad_manager_app_id").getAsString() : "";
                    String applovinId = adsJson.has("applovin_sdk_key") ? adsJson.get("applovin_sdk_key").getAsString() : "";
                    String zenvovelId = adsJson.has("zenvovel_app_key") ? adsJson.get("zenvovel_app_key").getAsString() : "";

                    themePrefs.editor.putString("admob_app_id", id);
                    themePrefs.editor.putString("ad_manager_app_id", adId);
                    themePrefs.editor.putString("applovin_sdk_key", applovinId);
                    themePrefs.editor.putString("zenvovel_app_key", zenvovelId);
                    // The four IDs are written through the shared editor in one batch and applied
                    // together.
                    themePrefs.editor.apply();
                }
                // Parsear app
                if (configJson.has("app")) {
                    com.google.gson.JsonObject appJson = configJson.getAsJsonObject("app");
                    App app = new Gson().fromJson(appJson, App.class);
                    adsManager.saveAppToPrefs(themePrefs, app);
                }
                Log.d("MainActivity", "config.json cargado correctamente");
            }
        } catch (Exception e) {
            Log.w("MainActivity", "No se pudo cargar config.json: " + e.getMessage());
        }

        // Runs the activity's callback with mode 1 after a 200 ms delay, once the views above are
        // in place.
        BlogUtils.runDelayed(new MainActivityCallback(this, 1), 200);

        // open post_id data from Notification
        Intent intent = getIntent();
        SharedPreferences.Editor editor = getSharedPreferences("blog_setting", MODE_PRIVATE).edit();
        String string_id = intent.getStringExtra(OneSignalPush.EXTRA_ID);
        String string_post_title = intent.getStringExtra(OneSignalPush.EXTRA_TITLE);
        String string_post_message = intent.getStringExtra(OneSignalPush.EXTRA_MESSAGE);
        String string_post_image_url = intent.getStringExtra(OneSignalPush.EXTRA_IMAGE);
        String string_launch_url = intent.getStringExtra(OneSignalPush.EXTRA_LAUNCH_URL);
        String string_unique_id = intent.getStringExtra(OneSignalPush.EXTRA_UNIQUE_ID);
        String string_post_id = intent.getStringExtra(OneSignalPush.EXTRA_POST_ID);
        String string_link = intent.getStringExtra(OneSignalPush.EXTRA_LINK);
        // Notification routing runs only when the launch intent carries a unique_id extra; a post
        // ID or link that is null, empty or "0" is ignored.
        if (intent.hasExtra("unique_id")) {
            // A valid post ID opens the notification detail screen and is also saved under post_id
            // in the blog_setting preferences.
            if (string_post_id != null && !string_post_id.isEmpty() && !string_post_id.equals("0")) {
                Intent notificationIntent = new Intent(MainActivity.this, ActivityNotificationDetail.class);
                notificationIntent.putExtra("post_id", string_post_id);
                startActivity(notificationIntent);
                editor.putString("post_id", string_post_id);
                editor.apply();
            }
            if (string_link != null && !string_link.isEmpty() && !string_link.equals("0")) {
                // Play Store links and links marked with ?target=external go to an outside app
                // through ACTION_VIEW; any other link opens in the in-app web view with the
                // notification title. A notification with both a post ID and a link starts both
                // screens.
                if (string_link.contains("play.google.com") || string_link.contains("?target=external")) {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(string_link));
                    startActivity(webIntent);
                } else {
                    Intent webIntent = new Intent(MainActivity.this, ActivityWebView.class);
                    webIntent.putExtra("title", string_post_title);
                    webIntent.putExtra("url", string_link);
                    startActivity(webIntent);
                }
            }
        }

        Intent mainIntent = getIntent();
        if (mainIntent.hasExtra("category_position")) {
            String category_position = mainIntent.getStringExtra("category_position");
            if (category_position != null) {
                // Only the exact value "category_position" moves the pager to the second page,
                // without a scroll animation.
                if (category_position.equals("category_position")) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        // In-App Update checker
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        // Asks for update info now; the success callback can start the immediate update flow,
        // whose result returns to onActivityResult.
        checkForAppUpdate();

        // In-App Review
        if (themePrefs.sharedPreferences.getInt("in_app_review_token", DEFAULT_VALUE) <= 3) {
            themePrefs.editor.putInt("in_app_review_token", themePrefs.sharedPreferences.getInt("in_app_review_token", DEFAULT_VALUE) + 1).apply();
        } else {
            Context appContext = getApplicationContext();
            Context context = appContext == null ? this : appContext;
            ReviewManager reviewManager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> task = reviewManager.requestReviewFlow();
            task.addOnCompleteListener(new ReviewCompleteListener(this, reviewManager))
                    .addOnFailureListener(new ViewCallbacks(13));
        }
        // apply updates the in-memory value at once, so this logs the count after any increment
        // above.
        Log.d("MainActivity", "in app review token : " + themePrefs.sharedPreferences.getInt("in_app_review_token", DEFAULT_VALUE));

        // request notification permission
        new OneSignalPush.Builder(MainActivity.this).requestNotificationPermission();

        // back invoke
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this, 10));

        // Custom Exit Dialog
        exitDialogLayout = findViewById(R.id.custom_dialog_layout);
        // Dark and light themes use different background drawables for the exit dialog.
        if (themePrefs.isDarkTheme()) {
            exitDialogLayout.setBackgroundResource(R.drawable.bg_dialog_dark);
        } else {
            exitDialogLayout.setBackgroundResource(R.drawable.bg_dialog_light);
        }
        // A click listener on the dialog body itself, separate from the dim background's listener
        // below.
        exitDialogLayout.setOnClickListener(new MainActivityClickListener());
        dimBackground = findViewById(R.id.dim_background);
        shareButton = findViewById(R.id.btn_share);
        exitButton = findViewById(R.id.btn_exit);
        cancelButton = findViewById(R.id.btn_cancel);
        LinearLayout native_ad_container = findViewById(R.id.native_ad_view);
        // The style defaults to "medium" when unset, and the same key is read again for the ads
        // manager so both calls use one style.
        String native_ad_style_exit_dialog = adPrefs.sharedPreferences.getString("native_ad_style_exit_dialog", "medium");
        BlogUtils.addNativeAd(this, native_ad_container, native_ad_style_exit_dialog);
        adsManager.loadNativeAd(adPrefs.sharedPreferences.getString("native_ad_style_exit_dialog", "medium"), adPrefs.sharedPreferences.getBoolean("native_exit_dialog", true));
        // All four listeners share one class; the second argument selects share, exit,
        // dim-background tap or cancel.
        shareButton.setOnClickListener(new MainActivityMenuClickListener(this, 0));
        exitButton.setOnClickListener(new MainActivityMenuClickListener(this, 1));
        dimBackground.setOnClickListener(new MainActivityMenuClickListener(this, 2));
        cancelButton.setOnClickListener(new MainActivityMenuClickListener(this, 3));
        int dialogWidth = 0;
        // API 30 and above read the width from current window metrics; older versions fall back to
        // display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenWidth = getWindowManager().getCurrentWindowMetrics().getBounds().width();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        // Set the width of the dialog to a percentage of the screen width
        dialogWidth = (int) (screenWidth * 0.85);
        ViewGroup.LayoutParams dialogParams = exitDialogLayout.getLayoutParams();
        dialogParams.width = dialogWidth;
        exitDialogLayout.setLayoutParams(dialogParams);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home banner is destroyed when opening search; onResume loads it again when this
        // screen returns.
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(getApplicationContext(), ActivitySearch.class));
            adsManager.destroyBanner();
        } else if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
        }
        // Returns the superclass result after handling, so unknown items still reach default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the update flow are handled; other request codes pass through after
        // the super call.
        if (requestCode == REQUEST_CODE_UPDATE) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    String string_msg_cancel_update = getString(R.string.msg_cancel_update);
                    Snackbar.make(coordinatorLayout, string_msg_cancel_update, Snackbar.LENGTH_SHORT).show();
                    break;
                case RESULT_OK:
                    String string_msg_success_update = getString(R.string.msg_success_update);
                    Snackbar.make(coordinatorLayout, string_msg_success_update, Snackbar.LENGTH_SHORT).show();
                    break;
                // Any code other than cancel or OK is shown as a failure and the update check runs
                // again, which can restart the immediate flow.
                default:
                    String string_msg_failed_update = getString(R.string.msg_failed_update);
                    Snackbar.make(coordinatorLayout, string_msg_failed_update, Snackbar.LENGTH_SHORT).show();
                    checkForAppUpdate();
                    break;
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // if user change theme in setting, reopen activity_main view
        if (darkTheme != themePrefs.isDarkTheme()) {
            darkTheme = themePrefs.isDarkTheme();
            recreate();
            return;
        } else {
            // reload banner
            adsManager.loadIronSourceBanner(adPrefs.sharedPreferences.getBoolean("banner_home", true));
        }
    }

    /**
     * Shows the exit dialog by fading it and the dim layer in over 300 ms and hiding the home
     * banner while it is open.
     */
    public final void showExitDialog() {
        // Ask user to close the app
        exitDialogLayout.setAlpha(0);
        dimBackground.setAlpha(0);

        exitDialogLayout.setVisibility(View.VISIBLE);
        dimBackground.setVisibility(View.VISIBLE);

        exitDialogLayout.animate()
                .alpha(1)
                .setDuration(300)
                .setListener(null);
        dimBackground.animate()
                .alpha(1)
                .setDuration(300)
                .setListener(null);
        // Resets the status and navigation bar appearance to match the theme, the same step
        // hideExitDialog takes.
        applyStatusBarStyle();
        findViewById(R.id.bannerAdView).setVisibility(View.GONE);
    }

    /**
     * Fades the dialog and dim layer out over 300 ms; each animation gets its own end listener,
     * indexed 0 and 1, and the banner is shown again immediately.
     */
    public final void hideExitDialog() {
        exitDialogLayout.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new HideViewOnAnimationEnd(this, 0));

        dimBackground.animate()
                .alpha(0)
                .setDuration(300)
                .setListener(new HideViewOnAnimationEnd(this, 1));
        applyStatusBarStyle();
        findViewById(R.id.bannerAdView).setVisibility(View.VISIBLE);
    }


    /**
     * Both ad managers are asked to show an interstitial; the web manager uses the named
     * placement.
     */
    public final void showInterstitialAd() {
        adsManager.showInterstitial();

        interstitialAdManager.showForPlacement("interstitial_lista_canales");
    }

    /**
     * Starts an immediate update using the info from the success callback; a send failure is only
     * logged and no update screen appears.
     */
    public final void startUpdateFlow(AppUpdateInfo result) {
        try {
            appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, this, REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            Log.d("MainActivity", "error: " + e.getMessage());
        }
    }

    /**
     * Only success is listened for, so a failed info request shows nothing to the user.
     */
    public final void checkForAppUpdate() {
        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();
        task.addOnSuccessListener(new MainActivityCallback(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner is released first, then the web-view based ads.
        adsManager.destroyBanner();
        destroyAdViews();
    }

    // Limpiar los webview de anuncios
    public final void destroyAdViews() {
        // Resets the shared app-open flag so a later launch does not treat an ad as already
        // loaded.
        AppOpenAd.isAppOpenAdLoaded = false;
        bannerAdManager.destroy();
        WebAdsManager tracker = interstitialAdManager;
        WebView displayedWebView = (WebView) tracker.displayedWebView;
        // The shown web view is detached from its parent before being destroyed, then the
        // reference is cleared so a second call skips it.
        if (displayedWebView != null) {
            ((ViewGroup) displayedWebView.getParent()).removeView(displayedWebView);
            displayedWebView.destroy();
            tracker.displayedWebView = null;
        }
        WebView backgroundWebView = (WebView) tracker.backgroundWebView;
        // The background web view is only destroyed and cleared; it is not removed from a parent
        // here.
        if (backgroundWebView != null) {
            backgroundWebView.destroy();
            tracker.backgroundWebView = null;
        }
    }


    /**
     * Lifecycle observer callbacks left empty; onStart is the only one with a body.
     */
    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // On every start, including returns from other screens, runs the activity's callback with
        // mode 0 after a 100 ms delay.
        BlogUtils.runDelayed(new MainActivityCallback(this, 0), 100);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    public final void applyStatusBarStyle() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        // Status bar icons are set to the light-icon style in both themes; the navigation bar
        // follows the theme, with dark icons only in the light theme.
        controller.setAppearanceLightStatusBars(false);
        if (themePrefs.isDarkTheme()) {
            controller.setAppearanceLightNavigationBars(false);
        } else {
            controller.setAppearanceLightNavigationBars(true);
        }
    }

}
