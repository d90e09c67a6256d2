package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.adapters.OnPostClickListener;
import com.app.zonadeportivaco.adapters.PostAdapter;
import com.app.zonadeportivaco.adapters.SuggestionAdapter;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search over the blog's posts through Blogger's posts search (title or content holds the query).
 * Touching the field shows the earlier queries (ViewTouchDispatcher kind 0), newest first; they
 * are kept as a JSON list under "_SEARCH_HISTORY_KEY" in "blog_setting", and a tapped one
 * (RowClickListener kind 3) is searched again. The banner follows the "banner_search" placement.
 */
public class ActivitySearch extends AppCompatActivity implements SearchResultListener, OnPostClickListener {

    public EditText searchField;
    // Earlier queries, shown while the field is touched
    public SuggestionAdapter searchAdapter;
    public RecyclerView resultsView;
    public RecyclerView postsView;
    public PostAdapter postAdapter;
    public View progressBar;
    public View noItemView;
    public AppPreferences settingsPrefs;
    public AdsManager ads;
    /**
     * The search in flight. It is cancelled by a new search and in onDestroy.
     */
    public Call<CallbackPost> request;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlogUtils.applyTheme(this);
        setContentView(R.layout.activity_search);
        BlogUtils.applyStatusBarTheme(this);
        settingsPrefs = new AppPreferences(this, 1);
        ads = new AdsManager(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        BlogUtils.setupToolbar(this, toolbar, "", true);
        progressBar = findViewById(R.id.progressBar);
        noItemView = findViewById(R.id.lyt_no_item);

        searchAdapter = new SuggestionAdapter();
        // The adapter reads the history from the same "blog_setting" preferences that search
        // writes to.
        searchAdapter.prefs = settingsPrefs.sharedPreferences;
        searchAdapter.items = new ArrayList<>();
        searchAdapter.activity = this;
        resultsView = findViewById(R.id.recycler_suggestion);
        resultsView.setLayoutManager(new LinearLayoutManager(this));
        resultsView.setAdapter(searchAdapter);

        postsView = findViewById(R.id.recycler_view);
        // View type 0, 1 and 2 give 1, 2 and 3 columns, as on the home list.
        postsView.setLayoutManager(new StaggeredGridLayoutManager(settingsPrefs.getPostViewType() + 1, StaggeredGridLayoutManager.VERTICAL));
        postAdapter = new PostAdapter(this, postsView, new ArrayList<>());
        postsView.setAdapter(postAdapter);
        postAdapter.postClickListener = this;

        searchField = findViewById(R.id.et_search);
        searchField.setOnTouchListener(new ViewTouchDispatcher(this, 0));
        searchField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so "foo " and "foo" share one history entry, and a blank query becomes
                // empty and is ignored.
                search(searchField.getText().toString().trim());
                return true;
            }
            return false;
        });

        // The banner shows unless the stored config turns "banner_search" off.
        ads.loadBanner(ads.adPrefs.sharedPreferences.getBoolean("banner_search", true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a request that was actually enqueued is cancelled.
        if (request != null && request.isExecuted()) {
            request.cancel();
        }
        ads.destroyBanner();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through the dispatcher, so it behaves exactly like Back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A tapped suggestion is searched again.
     */
    @Override
    public final void onItemClick(View view, String text, int position) {
        searchField.setText(text);
        search(text);
    }

    @Override
    public final void onPostClick(Post post) {
        Intent intent = new Intent(getApplicationContext(), ActivityChannelDetail.class);
        intent.putExtra("key.EXTRA_OBJC", post);
        startActivity(intent);
        // Recorded after the detail screen is started.
        settingsPrefs.setLastPostId(post.id);
    }

    /**
     * Saves the query at the end of the history (once), clears the last results and asks the
     * server. An empty query does nothing.
     */
    public final void search(String text) {
        if (text.isEmpty()) {
            return;
        }
        ArrayList<String> history = searchAdapter.loadSearchHistory();
        // Remove then add, so a repeated query moves to the end without duplicating: [a, b, c] +
        // "a" gives [b, c, a].
        history.remove(text);
        history.add(text);
        SharedPreferences.Editor editor = settingsPrefs.editor;
        editor.putString("_SEARCH_HISTORY_KEY", new Gson().toJson(history)).apply();

        resultsView.setVisibility(View.GONE);
        noItemView.setVisibility(View.GONE);
        // Cancelling drops a late reply of the previous query. Its onFailure sees isCanceled and
        // leaves the spinner alone.
        if (request != null && request.isExecuted()) {
            request.cancel();
        }
        // Old results are cleared before the spinner shows, so they never mix with the new ones.
        postAdapter.posts.clear();
        postAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        requestPosts(text);
    }

    /**
     * Searches with the stored API key in use (an index past the last key wraps to the first).
     * When a key gets no answer the next key is tried, as on the home list, until the last one.
     */
    public final void requestPosts(String text) {
        // "k1, k2,k3" gives [k1, k2, k3]. Only ", " is normalised, and an empty key string gives
        // one empty key.
        List<String> apiKeys = Arrays.asList(settingsPrefs.getApiKeys().replace(", ", ",").split(","));
        // The stored index can exceed the list after the keys change; it then restarts at the
        // first key.
        if (settingsPrefs.getApiKeyIndex() >= apiKeys.size()) {
            settingsPrefs.setApiKeyIndex(0);
        }
        request = ApiClient.createBloggerApi(settingsPrefs.getBloggerId())
                .searchPosts(text, apiKeys.get(settingsPrefs.getApiKeyIndex()));
        request.enqueue(new Callback<CallbackPost>() {
            @Override
            public void onResponse(@NonNull Call<CallbackPost> call, @NonNull Response<CallbackPost> response) {
                CallbackPost callbackPost = response.body();
                // Retrofit gives a null body for an unsuccessful reply, which moves on to the next
                // key. The index is stored, so later searches start from that key.
                if (callbackPost != null) {
                    postAdapter.addPosts(callbackPost.items);
                } else if (settingsPrefs.getApiKeyIndex() < apiKeys.size() - 1) {
                    settingsPrefs.setApiKeyIndex(settingsPrefs.getApiKeyIndex() + 1);
                    requestPosts(text);
                    return;
                }
                // Reached on success and after the last key failed; the latter shows the
                // empty-list view.
                showResults();
            }

            @Override
            public void onFailure(@NonNull Call<CallbackPost> call, @NonNull Throwable error) {
                // A cancelled call belongs to an older query, so the newer search keeps its
                // spinner.
                if (!call.isCanceled()) {
                    showResults();
                }
            }
        });
    }

    private void showResults() {
        progressBar.setVisibility(View.GONE);
        // "No items" shows only when nothing was added by the reply.
        noItemView.setVisibility(postAdapter.posts.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
