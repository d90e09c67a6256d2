package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zonadeportivaco.AppStart;
import com.app.zonadeportivaco.adapters.RelatedPostsAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BloggerServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail screens against the stand-in server with the sample data (or pages made from it). */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    static {
        // As in AppStart: Retrofit hands replies to the main thread only on Android's VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final String SAMPLE = "stubs/server/sample-data.json";

    @Before
    public void blogSettings() {
        // Replies cached by an earlier test (in memory, or on disk where a splash set it up).
        CacheHelper.memoryCache.evictAll();
        CacheHelper.prefs = null;
        // commit writes synchronously, so the values are stored before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("blog_setting", 0).edit()
                .putString("blogger_id", "4518274106342751095").putString("api_key", "key-a,key-b").commit();
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped after its test.
        BloggerServer.stop();
    }

    private static void serve(File data) throws Exception {
        BloggerServer.start(data, 0);
        // Each named base URL becomes the system property the app reads.
        BloggerServer.baseUrls().forEach(System::setProperty);
    }

    /** The sample posts, newest first, through the app's own client. */
    private static List<Post> samplePosts() throws Exception {
        serve(new File(SAMPLE));
        // Through the app's own client, so these Post objects match what the screens receive.
        return ApiClient.createBloggerApi("4518274106342751095").getPosts("published", "key-a", 10, null).execute().body().items;
    }

    private static ActivityChannelDetail openChannel(Post post, boolean autoOpen) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChannelDetail.class)
                .putExtra("key.EXTRA_OBJC", post).putExtra("auto_open_selector", autoOpen);
        ActivityChannelDetail detail = Robolectric.buildActivity(ActivityChannelDetail.class, intent).setup().get();
        AppStart.run(2);
        return detail;
    }

    @Test
    public void channelDetailShowsThePostAndItsRelatedPosts() throws Exception {
        // Post 2 of the newest-first sample, Canal Deportes 2.
        ActivityChannelDetail detail = openChannel(samplePosts().get(2), false);

        assertEquals("Canal Deportes 2", detail.titleView.getText().toString());
        assertEquals(2, detail.categoriesView.getAdapter().getItemCount());
        RecyclerView related = detail.findViewById(com.appzonadeportivaco.R.id.recycler_view_related);
        // The three posts labelled Fútbol, the first label.
        assertEquals(3, related.getAdapter().getItemCount());
        related.getChildAt(0).findViewById(com.appzonadeportivaco.R.id.lyt_parent).performClick();
        Intent next = AppStart.nextOwnActivity(detail);
        // The first related row opens Canal Deportes 1.
        assertEquals("Canal Deportes 1", ((Post) next.getSerializableExtra("key.EXTRA_OBJC")).title);
    }

    @Test
    public void relatedRowsShowAgainWhenRecycledAndOnlyTheTenShownAreReported() throws Exception {
        List<Post> sample = samplePosts();
        ActivityChannelDetail detail = openChannel(sample.get(2), false);
        RecyclerView related = detail.findViewById(com.appzonadeportivaco.R.id.recycler_view_related);
        RelatedPostsAdapter adapter = (RelatedPostsAdapter) related.getAdapter();

        // A row that showed the open post, bound again to another post, shows that post.
        adapter.prefs.setLastPostId(((Post) adapter.posts.get(0)).id);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(related, 1);
        View row = holder.itemView.findViewById(com.appzonadeportivaco.R.id.lyt_related);
        // Position 0 is the open post, so its row is hidden. Position 1 is another post, so the
        // same row must show again.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, row.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, row.getVisibility());

        // Three related posts, then six and six more: the list is told of the ten rows it shows.
        int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                reported[0] += itemCount;
            }
        });
        // Each call gets its own copy of the sample list.
        adapter.addPosts(new ArrayList<>(sample));
        adapter.addPosts(new ArrayList<>(sample));
        AppStart.run(1);
        assertEquals(10, adapter.getItemCount());
        // 3 + 6 + 6 = 15 rows are offered, but only 7 more fit under 10, so the total reported
        // must be 10, not 15.
        assertEquals(10, reported[0]);
    }

    @Test
    public void thePickerListsTheStreamsOfAPostWithSeveralAndStartsThePlayers() throws Exception {
        ActivityChannelDetail detail = openChannel(samplePosts().get(0), true);

        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Post 0 has three streams, listed as HD, SD and Web in that order.
        assertEquals(3, list.getCount());
        assertEquals("HD SD Web", list.getItemAtPosition(0) + " " + list.getItemAtPosition(1) + " " + list.getItemAtPosition(2));
        // Position 1, the SD stream, opens the video player with that stream's URL.
        list.performItemClick(null, 1, 1);
        Intent video = AppStart.nextOwnActivity(detail);
        assertEquals(ActivityPlayerVideo.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("key.VIDEO_ID").endsWith("/stream/deportes1-sd.m3u8"));
        // A page, not a stream: the web player looks for the stream in it.
        detail.thumbnail.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Position 2, Web, goes to the web player instead.
        assertEquals(ActivityPlayerWebView.class.getName(), AppStart.nextOwnActivity(detail).getComponent().getClassName());
    }

    @Test
    public void categoryDetailReadsEveryPageForItsLabel() throws Exception {
        // 60 posts, every other one labelled Tenis: 25 on the first page of 50, 5 on the second.
        JsonObject data = JsonParser.parseString(Files.readString(new File(SAMPLE).toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray posts = new JsonArray();
        for (int i = 0; i < 60; i++) {
            JsonObject post = data.getAsJsonArray("posts").get(0).getAsJsonObject().deepCopy();
            post.addProperty("id", String.valueOf(1000 + i));
            // The minute comes from i, so each post has its own time; the hour i / 60 is 0 for all
            // 60, e.g. i = 59 gives 00:59.
            post.addProperty("published", String.format("2025-03-01T%02d:%02d:00Z", i / 60, i % 60));
            // Even i are labelled Tenis, which gives 30 of the 60.
            post.add("labels", JsonParser.parseString(i % 2 == 0 ? "[\"Tenis\"]" : "[\"Fútbol\"]"));
            posts.add(post);
        }
        data.add("posts", posts);
        File file = File.createTempFile("pages", ".json");
        Files.writeString(file.toPath(), data.toString());
        serve(file);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCategoryDetail.class).putExtra("key.EXTRA_OBJC", "Tenis");
        ActivityCategoryDetail category = Robolectric.buildActivity(ActivityCategoryDetail.class, intent).setup().get();
        AppStart.run(3);

        // 25 + 5 = 30, so both pages were read.
        assertEquals(30, category.adapter.posts.size());
        // Loading ended with results: neither the shimmer nor the empty view shows.
        assertEquals(android.view.View.GONE, category.shimmerView.getVisibility());
        assertEquals(android.view.View.GONE, category.noItemView.getVisibility());
        file.delete();
    }

    @Test
    public void notificationDetailLoadsByIdAndMovesPastARefusedKey() throws Exception {
        serve(new File(SAMPLE));
        // "bad" is refused, so the detail moves on to key-a at index 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("blog_setting", 0).edit().putString("api_key", "bad,key-a").commit();
        // A cached related list of the open post alone: its section stays hidden.
        CallbackPost related = new CallbackPost();
        related.items.add(new Post("7001000000000000002", "Liga", List.of("Fútbol"), "", "2025-03-14T18:30:00-05:00"));
        // Cached under related_ followed by the post's first label, Fútbol.
        CacheHelper.put("related_Fútbol", related);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("unique_id", "1").putExtra("post_id", "7001000000000000002");
        Activity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();

        // follow gives the notification detail up to 3 seconds to load the post.
        ActivityNotificationDetail detail = (ActivityNotificationDetail) AppStart.follow(AppStart.nextOwnActivity(main), 3);

        assertEquals("Liga: partidos de hoy", detail.titleView.getText().toString());
        assertEquals(1, detail.blogPrefs.getApiKeyIndex());
        assertEquals(android.view.View.GONE, detail.findViewById(com.appzonadeportivaco.R.id.lyt_related).getVisibility());
        detail.thumbnailView.performClick();
        // The post's two match events are offered first.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void anImageLinkInAPostBodyOpensTheImageScreen() throws Exception {
        ActivityChannelDetail detail = openChannel(samplePosts().get(0), false);
        String image = BloggerServer.baseUrls().get("drive.url") + "img/deportes1.png";

        shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView, image);
        Intent intent = AppStart.nextOwnActivity(detail);
        assertEquals(image, intent.getStringExtra("image"));
        ActivityImageDetail screen = Robolectric.buildActivity(ActivityImageDetail.class, intent).setup().get();
        // Polls for up to 20 seconds and stops as soon as the image is drawn.
        for (int step = 0; step < 20 && screen.imageView.getDrawable() == null; step++) {
            AppStart.run(1);
        }
        assertNotNull(screen.imageView.getDrawable());
    }
}
