package com.app.zonadeportivaco.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.StandIn;
import com.app.zonadeportivaco.activities.ActivityRedirect;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase;
import com.app.zonadeportivaco.models.Category;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @After
    public void stopServer() {
        StandIn.stop();
        // The cache is static: it outlives the test's application.
        CacheHelper.memoryCache.evictAll();
        // Dropped so the next test does not write to the preferences of this test's application.
        CacheHelper.prefs = null;
    }

    /**
     * Starts from the launcher intent, so the splash fetches and stores the config before the main
     * screen opens.
     */
    private static Activity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco");
        return AppStart.follow(launcher, 3);
    }

    /**
     * Returns an attached tab fragment of the given type. A tab the pager has not created yet
     * fails the test, which is why the favourites tab is selected first.
     */
    private static <T extends Fragment> T tab(Activity main, Class<T> type) {
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static List<String> titles(List<Post> posts) {
        List<String> titles = new ArrayList<>();
        for (Post post : posts) {
            titles.add(post.title);
        }
        return titles;
    }

    @Test
    public void splashSavesTheConfigAndTheTabsShowChannelsAndLabels() throws Exception {
        // The sample is edited before start(), so the server serves these values from the first
        // request.
        JsonObject data = StandIn.sample();
        data.getAsJsonObject("config").getAsJsonObject("app").addProperty("share_url", "https://share.test/app");
        JsonObject ads = data.getAsJsonObject("config").getAsJsonObject("ads");
        ads.addProperty("ad_status", true);
        ads.addProperty("admob_banner_unit_id", "banner-home");
        ads.addProperty("admob_interstitial_unit_id", "interstitial-home");
        ads.getAsJsonObject("placement").addProperty("banner_home", true);
        ads.getAsJsonObject("placement").addProperty("interstitial_channel_list", true);
        StandIn.start(data);
        Activity main = launch();

        assertTrue(main instanceof MainActivity);
        AppPreferences blog = new AppPreferences(main, 1);
        // Both values come unchanged from the sample config.
        assertEquals("4518274106342751095", blog.getBloggerId());
        assertEquals("key-a,key-b", blog.getApiKeys());
        // The main screen keeps what the splash stored, and builds its ads with it.
        assertEquals("report@localhost", blog.sharedPreferences.getString("report_email", null));
        assertEquals("https://share.test/app", blog.sharedPreferences.getString("share_url", null));
        AdsManager adsManager = ((MainActivity) main).adsManager;
        assertTrue(adsManager.adPrefs.isAdsEnabled());
        assertEquals("banner-home", adsManager.bannerAd.adMobBannerId);
        assertEquals("interstitial-home", adsManager.interstitialAd.adMobInterstitialId);
        assertEquals(Arrays.asList("Canal Deportes 1", "Liga: partidos de hoy", "Canal Deportes 2", "Baloncesto TV",
                "Tenis Total", "Tenis Clásico"), titles(tab(main, ChannelFragment.class).adapter.posts));
        List<String> labels = new ArrayList<>();
        for (Object category : (List<?>) tab(main, CategoryFragment.class).adapter.items) {
            labels.add(((Category) category).term);
        }
        // Labels are expected in alphabetical order.
        assertEquals(Arrays.asList("Baloncesto", "Fútbol", "Tenis"), labels);
    }

    @Test
    public void aMinimumVersionAboveThisAppRedirects() throws Exception {
        JsonObject data = StandIn.sample();
        data.getAsJsonObject("config").getAsJsonObject("app").addProperty("min_version", 28);
        StandIn.start(data);

        assertTrue(launch() instanceof ActivityRedirect);
    }

    @Test
    public void theChannelListAsksForTheNextPageAtItsEnd() throws Exception {
        JsonObject data = StandIn.sample();
        JsonArray posts = data.getAsJsonArray("posts");
        // 14 copies (i = 10..23) of the six sample posts, each with its own id. With the six
        // originals that makes 20.
        for (int i = 10; i < 24; i++) {
            JsonObject post = posts.get(i % 6).getAsJsonObject().deepCopy();
            post.addProperty("id", "70010000000000000" + i);
            post.addProperty("title", "Canal " + i);
            // Canal 10 gets the earliest timestamp (second 10), so it ends the list.
            post.addProperty("published", "2020-01-01T00:00:" + i + "Z");
            posts.add(post);
        }
        StandIn.start(data);
        ChannelFragment channels = tab(launch(), ChannelFragment.class);
        // The first page holds 12 posts.
        assertEquals(12, channels.adapter.posts.size());

        RecyclerView list = channels.rootView.findViewById(R.id.recycler_view);
        // Position 11 is the last loaded row; reaching it must fetch the next page.
        list.scrollToPosition(11);
        AppStart.run(3);

        // 12 + the remaining 8 = 20.
        assertEquals(20, channels.adapter.posts.size());
        assertEquals("Canal 10", channels.adapter.posts.get(19).title);
    }

    @Test
    public void aFavouriteAddedFromThePostSheetIsListedThenRemoved() throws Exception {
        StandIn.start(StandIn.sample());
        Activity main = launch();
        ChannelFragment channels = tab(main, ChannelFragment.class);
        FavoriteDatabase favorites = new FavoriteDatabase(main);

        // Same call a row's overflow button makes.
        channels.adapter.postMenuListener.onPostMenuClick(channels.adapter.posts.get(0));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_favorite).performClick();
        // The sheet's favourite button is a toggle; the second click below removes the post.
        assertEquals("Canal Deportes 1", ((Post) favorites.getFavorites().get(0)).title);

        ((MainActivity) main).viewPager.setCurrentItem(2);
        // Lets the favourites tab be created and load from the database.
        AppStart.run(1);
        FavoriteFragment favoriteTab = tab(main, FavoriteFragment.class);
        assertEquals(1, favoriteTab.adapter.posts.size());

        RecyclerView favoriteList = favoriteTab.rootView.findViewById(R.id.recycler_view);
        favoriteList.getChildAt(0).findViewById(R.id.overflow).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_favorite).performClick();
        AppStart.run(1);
        assertTrue(favorites.getFavorites().isEmpty());
        // An empty list must show the no-favourite view.
        assertEquals(View.VISIBLE, favoriteTab.rootView.findViewById(R.id.lyt_no_favorite).getVisibility());
    }

    /** Runs until the row's thumbnail has loaded, then binds the row to the post at position. */
    private static ImageView rebindAfterItsImage(RecyclerView list, int row, int position) throws Exception {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        ImageView thumbnail = holder.itemView.findViewById(R.id.post_thumbnail);
        // At most 20 steps, ending as soon as a bitmap is set.
        for (int step = 0; step < 20 && !(thumbnail.getDrawable() instanceof BitmapDrawable); step++) {
            AppStart.run(1);
        }
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, position);
        // The post at position has no image, so the bind must clear the earlier bitmap.
        AppStart.run(1);
        return thumbnail;
    }

    @Test
    public void aRowRecycledForAPostWithoutAnImageShowsNoEarlierThumbnail() throws Exception {
        StandIn.start(StandIn.sample());
        Activity main = launch();
        // Canal Deportes 1 has an image, Liga: partidos de hoy none.
        ChannelFragment channels = tab(main, ChannelFragment.class);
        // Row 0 shows Canal Deportes 1's image, then is rebound to position 1, Liga, which has
        // none.
        ImageView channelRow = rebindAfterItsImage(channels.rootView.findViewById(R.id.recycler_view), 0, 1);
        assertFalse(channelRow.getDrawable() instanceof BitmapDrawable);

        FavoriteDatabase favorites = new FavoriteDatabase(main);
        favorites.saveFavorite(channels.adapter.posts.get(0));
        // Saved in this order, so the tab lists Liga first.
        favorites.saveFavorite(channels.adapter.posts.get(1));
        ((MainActivity) main).viewPager.setCurrentItem(2);
        AppStart.run(1);
        FavoriteFragment favoriteTab = tab(main, FavoriteFragment.class);
        // Newest first: Liga at 0, Canal Deportes 1 at 1.
        ImageView favoriteRow = rebindAfterItsImage(favoriteTab.rootView.findViewById(R.id.recycler_view), 1, 0);
        assertFalse(favoriteRow.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aRowWithAShortYouTubeEmbedPathIsListed() throws Exception {
        JsonObject data = StandIn.sample();
        // A youtube.com/<id> path without an embed segment, with a query.
        data.getAsJsonArray("posts").get(0).getAsJsonObject()
                .addProperty("content", "<iframe src=\"https://youtube.com/dQw4w9WgXcQ?rel=0\"></iframe>");
        StandIn.start(data);
        ChannelFragment channels = tab(launch(), ChannelFragment.class);
        RecyclerView list = channels.rootView.findViewById(R.id.recycler_view);
        // A holder at 0 shows the row with this content was bound.
        assertTrue(list.findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void labelsOfPostsAreSplitTrimmedAndStoredOnce() throws Exception {
        StandIn.start(StandIn.sample());
        CategoryFragment categories = tab(launch(), CategoryFragment.class);
        Post post = new Post();
        // A bracketed list in one label, a padded duplicate that differs in case, and an empty
        // string.
        post.labels = Arrays.asList("[motor, Vela]", " vela ", "");

        categories.saveLabels(Arrays.asList(post));

        List<String> terms = new ArrayList<>();
        for (Object category : categories.labelDatabase.getLabels()) {
            terms.add(((Category) category).term);
        }
        // "[motor, Vela]" is split with its brackets dropped. " vela " is trimmed and matches
        // Vela, and "" is dropped. New terms start upper-case and sort in with the sample labels.
        assertEquals(Arrays.asList("Baloncesto", "Fútbol", "Motor", "Tenis", "Vela"), terms);
    }

    @Test
    public void aCachedFirstPageIsShownWithoutTheServer() throws Exception {
        // The server cannot be reached, so only the cache can fill the tab.
        StandIn.down();
        // Set before launch so the helper reads the disk cache; mode 0 is MODE_PRIVATE.
        CacheHelper.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("api_cache_disk", 0);
        CallbackPost cached = new CallbackPost();
        Post post = new Post("1", "Canal guardado", new ArrayList<>(), "<p></p>", "2024-01-01T00:00:00Z");
        cached.items.add(post);
        // The key the channel tab reads its first page from. Under any other key the list stays
        // empty.
        CacheHelper.put("posts_published_12_null", cached);

        ChannelFragment channels = tab(launch(), ChannelFragment.class);

        assertEquals(Arrays.asList("Canal guardado"), titles(channels.adapter.posts));
    }

    @Test
    public void theChannelTabShowsItsEmptyAndFailedViews() throws Exception {
        JsonObject data = StandIn.sample();
        // The server returns no posts at all.
        data.add("posts", new JsonArray());
        StandIn.start(data);
        ChannelFragment empty = tab(launch(), ChannelFragment.class);
        assertEquals(View.VISIBLE, empty.rootView.findViewById(R.id.lyt_no_item).getVisibility());

        StandIn.stop();
        // The empty first page was cached on launch. It is removed so the retry goes to the
        // stopped server.
        CacheHelper.removeCached("posts_published_12_null");
        empty.rootView.findViewById(R.id.failed_retry).performClick();
        AppStart.run(2);
        assertEquals(View.VISIBLE, empty.rootView.findViewById(R.id.lyt_failed).getVisibility());
    }
}
