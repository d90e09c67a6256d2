package com.app.zonadeportivaco.utils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.activities.ActivityCategoryDetail;
import com.app.zonadeportivaco.activities.ActivityNotificationDetail;
import com.app.zonadeportivaco.activities.ActivitySearch;
import com.app.zonadeportivaco.activities.ActivitySplash;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.activities.MyApplication;
import com.app.zonadeportivaco.activities.NotificationPostListener;
import com.app.zonadeportivaco.activities.RelatedPostsCallback;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.Post;
import com.appzonadeportivaco.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric test of when ads are built. A test that stores no config runs with ads off; the
 * others store their config before building the screens they check.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static {
        // Retrofit hands replies to the main thread only where the VM says it is Android's.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Runs before every test, so no test depends on a config or post reply.
     */
    @Before
    public void noServers() {
        // Nothing listens on port 1: every config and post request fails at once.
        System.setProperty("drive.url", "http://127.0.0.1:1/");
        System.setProperty("blogger.url", "http://127.0.0.1:1/");
    }

    /** Stores an "ads" config section the way the splash does. */
    private static void saveAdsConfig(String adsJson) {
        // The test strings use unquoted names and single quotes, which Gson's fromJson accepts.
        Ads ads = new Gson().fromJson(adsJson, Ads.class);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication(), 0);
        AdsManager.saveAdsToPrefs(prefs, ads);
        // Placement flags are saved by their own call, so both saves are needed for a placement to
        // take effect.
        AdsManager.savePlacementToPrefs(prefs, ads.placement);
    }

    /**
     * The screen is built with its extra already set, since setup() creates and resumes it at
     * once.
     */
    private static ActivityCategoryDetail categoryScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCategoryDetail.class)
                .putExtra("key.EXTRA_OBJC", "Futbol");
        return Robolectric.buildActivity(ActivityCategoryDetail.class, intent).setup().get();
    }

    /**
     * Minimal post with empty content; the title is what the native-row test checks.
     */
    private static Post post(String id) {
        Post post = new Post();
        post.id = id;
        post.title = "Canal " + id;
        post.content = "";
        return post;
    }

    @Test
    public void adsOffMakeNoAdCallAndTheMainScreenWorks() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco");
        // The launch is followed on to the main screen, so the cast expects MainActivity.
        MainActivity main = (MainActivity) AppStart.follow(launcher, 2);
        // What opening a channel from the home list does.
        main.showInterstitialAd();

        AdsManager ads = main.adsManager;
        // With ads off, the main pager still has its three pages.
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertFalse(ads.bannerAd.built || ads.interstitialAd.built || ads.nativeAd.built);
        assertEquals(0, ads.interstitialAd.showCount);
        assertNull(main.interstitialAdManager.displayedWebView);
        assertNull(main.interstitialAdManager.backgroundWebView);
        // The native placeholder is hidden rather than left empty.
        assertEquals(View.GONE, main.findViewById(com.syvarel.ads.R.id.native_ad_placeholder).getVisibility());
    }

    @Test
    public void theSearchScreenFromMainBuildsItsBannerOnlyForItsPlacement() throws Exception {
        String adsOn = "{ad_status: true, admob_banner_unit_id: 'banner-search', placement: {banner_search: %s}}";
        // Each pass stores its config before building MainActivity, so the search screen reads
        // that pass's placement.
        for (boolean placement : new boolean[]{false, true}) {
            saveAdsConfig(String.format(adsOn, placement));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(main).clickMenuItem(R.id.action_search);
            ActivitySearch search = (ActivitySearch) AppStart.follow(AppStart.nextOwnActivity(main), 0);

            assertEquals(placement, search.ads.bannerAd.built);
            // With the placement off, the banner id is left empty as well as unbuilt.
            assertEquals(placement ? "banner-search" : "", search.ads.bannerAd.adMobBannerId);
        }
    }

    @Test
    public void theSplashGoesToMainThroughTheAppOpenAdOnlyWithAdsOn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // With no stored config, the splash skips the app open ad but still goes on to main.
        splash.showAppOpenAdOrMain();
        assertEquals(0, app.appOpenAd.showCount);
        assertEquals(MainActivity.class.getName(), AppStart.nextOwnActivity(splash).getComponent().getClassName());

        // The ad shows once only with both ad_status and app_open_ad_on_start set, and main still
        // follows.
        saveAdsConfig("{ad_status: true, placement: {app_open_ad_on_start: true}}");
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        splash.showAppOpenAdOrMain();
        assertEquals(1, app.appOpenAd.showCount);
        assertEquals(MainActivity.class.getName(), AppStart.nextOwnActivity(splash).getComponent().getClassName());
    }

    @Test
    public void theDetailScreenShowsItsNativeAdAndRequestsTheInterstitialOncePerInterval() {
        saveAdsConfig("{ad_status: true, interstitial_ad_interval: 3,"
                + " placement: {interstitial_channel_details: true, native_channel_details: true}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNotificationDetail.class)
                .putExtra("post_id", "1");
        ActivityNotificationDetail detail = Robolectric.buildActivity(ActivityNotificationDetail.class, intent)
                .setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(com.syvarel.ads.R.id.native_ad_placeholder).getVisibility());
        // Clicking a related post is the path that asks for the interstitial.
        NotificationPostListener related = new NotificationPostListener(
                new RelatedPostsCallback(detail, "related_x", null, null, null, 2));

        int[] shownAfterClick = new int[7];
        for (int click = 0; click < 7; click++) {
            related.onPostClick(post("2"));
            shownAfterClick[click] = detail.adManager.interstitialAd.showCount;
        }
        // The stored counter starts at 0: the 4th click reaches the interval, then every 3rd.
        assertEquals("[0, 0, 0, 1, 1, 1, 2]", Arrays.toString(shownAfterClick));
    }

    @Test
    public void theWebInterstitialOpensForItsFlagAndItsCloseAreaRemovesIt() {
        // Both URLs point at port 1, so nothing loads, but the shadow still records the last URL
        // requested.
        String adsOn = "{ad_status: true, interstitial_url: 'http://127.0.0.1:1/ad', popunder_url: 'http://127.0.0.1:1/pop',"
                + " placement: {interstitial_lista_canales: %s}}";
        saveAdsConfig(String.format(adsOn, false));
        ActivityCategoryDetail screen = categoryScreen();
        // With the flag off, a click opens no web view.
        screen.adapter.postClickListener.onPostClick(post("2"));
        assertNull(screen.interstitial.displayedWebView);
        // The popunder loads in the background as soon as the screen's tracker exists.
        assertEquals("http://127.0.0.1:1/pop", shadowOf(screen.interstitial.backgroundWebView).getLastLoadedUrl());

        // The config is read at click time: this screen was built before the change and now opens
        // the overlay.
        saveAdsConfig(String.format(adsOn, true));
        screen.adapter.postClickListener.onPostClick(post("2"));
        WebView webView = screen.interstitial.displayedWebView;
        ViewGroup overlay = (ViewGroup) webView.getParent();
        // The overlay is added to the window's decor view, above the activity's content.
        assertSame(screen.getWindow().getDecorView(), overlay.getParent());
        assertEquals("http://127.0.0.1:1/ad", shadowOf(webView).getLastLoadedUrl());

        // Child 1 of the overlay is the close area; clicking it detaches the whole overlay.
        overlay.getChildAt(1).performClick();
        assertNull(overlay.getParent());
    }

    @Test
    public void theNativeAdRowSitsAtTheStoredIndexOnlyWithAdsOn() {
        ActivityCategoryDetail screen = categoryScreen();
        List<Post> page = new ArrayList<>(List.of(post("1"), post("2"), post("3"), post("4"), post("5")));
        screen.adapter.addPosts(page);
        assertEquals(5, screen.adapter.getItemCount());

        // Index 3 example: five posts become six rows, row 3 has view type 2, and post "4" moves
        // to position 4.
        saveAdsConfig("{ad_status: true, native_ad_index_channel_list: 3, placement: {native_channel_list: true}}");
        screen = categoryScreen();
        page = new ArrayList<>(List.of(post("1"), post("2"), post("3"), post("4"), post("5")));
        screen.adapter.addPosts(page);
        assertEquals(6, screen.adapter.getItemCount());
        assertEquals(2, screen.adapter.getItemViewType(3));
        // The adapter's list holds the ad row too, so "Canal 4" sits at 4, not 3.
        assertEquals("Canal 4", screen.adapter.posts.get(4).title);
        RecyclerView.ViewHolder row = screen.adapter.onCreateViewHolder(screen.recyclerView, 2);
        screen.adapter.onBindViewHolder(row, 3);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
    }
}
