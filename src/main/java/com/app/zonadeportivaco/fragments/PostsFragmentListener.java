/*
 * Routes post list events of a ChannelFragment back to it: clicks, menu clicks, load-more and pull
 * to refresh. A click opens ActivityChannelDetail with the post as an extra, records the post id
 * as the last one viewed and asks MainActivity for an interstitial ad. Load-more asks for another
 * page only while a post token is stored and otherwise removes the loading items; refresh cancels
 * an executed request, clears the list and reloads from the first page.
 */
package com.app.zonadeportivaco.fragments;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zonadeportivaco.activities.ActivityChannelDetail;
import com.app.zonadeportivaco.activities.MainActivity;
import com.app.zonadeportivaco.activities.ViewCallbacks;
import com.app.zonadeportivaco.adapters.LoadMoreListener;
import com.app.zonadeportivaco.adapters.OnPostClickListener;
import com.app.zonadeportivaco.adapters.OnPostMenuListener;
import com.app.zonadeportivaco.adapters.PostAdapter;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;

public final class PostsFragmentListener implements OnPostClickListener, OnPostMenuListener, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {

    public final ChannelFragment owner;

    public PostsFragmentListener(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPostClick(Post post) {
        Intent intent = new Intent(this.owner.activity, ActivityChannelDetail.class);
        intent.putExtra("key.EXTRA_OBJC", post);
        this.owner.startActivity(intent);
        this.owner.prefs.setLastPostId(post.id);
        ((MainActivity)this.owner.activity).showInterstitialAd();
    }

    @Override
    public void onPostMenuClick(Post post) {
        this.owner.blogUtils.showPostSheet(this.owner.activity, this.owner.activity.findViewById(R.id.parent_view), post, true, new ViewCallbacks(9));
    }


    @Override
    public void onLoadMore() {
        // Only a stored post_token leads to another request; without one the loading items are
        // removed so the list stops at its current end.
        if (this.owner.prefs.sharedPreferences.getString("post_token", null) != null) {
            this.owner.requestPosts();
        } else {
            this.owner.adapter.removeLoadingItems();
        }

    }


    @Override
    public void onRefresh() {
        // An executed earlier request is cancelled before the list is cleared and the new request
        // starts.
        if (this.owner.callbackCall != null && this.owner.callbackCall.isExecuted()) {
            this.owner.callbackCall.cancel();
        }

        PostAdapter adapter = this.owner.adapter;
        adapter.posts.clear();
        adapter.notifyDataSetChanged();
        // The token reset and cache removal must come before requestPosts, so it starts from
        // the first page over the network.
        this.owner.prefs.resetPostToken();
        CacheHelper.removeCached("posts_published_12_null");
        this.owner.requestPosts();
    }

}
