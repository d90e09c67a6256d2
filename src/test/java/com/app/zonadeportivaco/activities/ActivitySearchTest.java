package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.StandIn;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    @After
    public void stopServer() {
        StandIn.stop();
        // The cache is static: it outlives the test's application.
        CacheHelper.memoryCache.evictAll();
        // Cleared too, so the next test does not read the preferences of an application that is
        // gone.
        CacheHelper.prefs = null;
    }

    /** Through the splash (which saves the config) to main, then its search menu item. */
    private static ActivitySearch openSearch() throws Exception {
        StandIn.start(StandIn.sample());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.appzonadeportivaco");
        // Up to three seconds for each activity, so the splash can save the config and move on to
        // main.
        Activity main = AppStart.follow(launcher, 3);
        shadowOf(main).clickMenuItem(R.id.action_search);
        // With 0 seconds, follow returns the search activity right after setup, without running
        // the looper.
        return (ActivitySearch) AppStart.follow(AppStart.nextOwnActivity(main), 0);
    }

    private static List<String> titles(List<Post> posts) {
        List<String> titles = new ArrayList<>();
        for (Post post : posts) {
            titles.add(post.title);
        }
        return titles;
    }

    @Test
    public void searchFindsPostsWithTheNextKeyStoresTheQueryAndOpensAResult() throws Exception {
        ActivitySearch search = openSearch();
        // The first stored key is refused by the server: the search moves on to the second.
        search.settingsPrefs.editor.putString("api_key", "key-x, key-b").apply();

        // Padded with spaces, yet the history below holds "baloncesto", so the query is trimmed.
        search.searchField.setText(" baloncesto ");
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStart.run(2);

        assertEquals(Arrays.asList("Canal Deportes 2", "Baloncesto TV"), titles(search.postAdapter.posts));
        // Index 1 is the second stored key, used after the first was refused.
        assertEquals(1, search.settingsPrefs.getApiKeyIndex());
        // The history is stored as a JSON array of strings under _SEARCH_HISTORY_KEY.
        assertEquals("[\"baloncesto\"]", new AppPreferences(search, 1).sharedPreferences.getString("_SEARCH_HISTORY_KEY", null));

        // Row 1 holds the second result, Baloncesto TV, which the detail must receive.
        search.postsView.getChildAt(1).findViewById(R.id.lyt_parent).performClick();
        Intent detail = AppStart.nextOwnActivity(search);
        assertEquals(ActivityChannelDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Baloncesto TV", ((Post) detail.getSerializableExtra("key.EXTRA_OBJC")).title);
    }

    @Test
    public void storedQueriesAreSuggestedNewestFirstAndATappedOneIsSearched() throws Exception {
        ActivitySearch search = openSearch();
        // Stored oldest first; the suggestions must show them reversed.
        search.settingsPrefs.editor.putString("_SEARCH_HISTORY_KEY", "[\"nada\",\"tenis\"]").apply();

        // Touching the field, not typing, opens the suggestions.
        search.searchField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppStart.run(1);
        assertEquals(Arrays.asList("tenis", "nada"), search.searchAdapter.items);

        search.resultsView.getChildAt(0).performClick();
        AppStart.run(2);

        assertEquals("tenis", search.searchField.getText().toString());
        assertEquals(Arrays.asList("Tenis Total", "Tenis Clásico"), titles(search.postAdapter.posts));
        // Unchanged: searching a stored query neither moves it nor adds it again.
        assertEquals("[\"nada\",\"tenis\"]", search.settingsPrefs.sharedPreferences.getString("_SEARCH_HISTORY_KEY", null));
    }
}
