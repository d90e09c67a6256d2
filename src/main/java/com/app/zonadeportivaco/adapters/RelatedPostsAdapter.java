/*
 * Shows at most ten entries of a post list in a RecyclerView, each a post row or, for a null
 * entry, a spinner row. Binding a post fills title, first label and date text, and loads a
 * thumbnail from the first img in the HTML content or a YouTube mqdefault image from the first
 * iframe. It also hides the inner layout of the post whose id matches the stored post_id. addPosts
 * removes null placeholders, appends the new posts and reports only the inserts that fit under the
 * ten-row cap.
 */
package com.app.zonadeportivaco.adapters;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvarel.ads.appopen.AppOpenAd;
import com.syvarel.ads.banner.BannerAd;
import com.syvarel.ads.gdpr.GDPR;
import com.syvarel.ads.initialization.InitializeAd;
import com.syvarel.ads.interstitial.InterstitialAd;
import com.syvarel.ads.nativead.NativeAd;
import com.syvarel.ads.nativead.NativeAdView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.List;

public final class RelatedPostsAdapter extends RecyclerView.Adapter {
    public final AppCompatActivity activity;
    /**
     * The caller's list, held as is; entries may be null, and only the first ten are ever shown.
     */
    public final List posts;

    public final AppPreferences prefs;
    public OnRelatedPostClickListener clickListener;
    public OnRelatedPostMenuListener menuListener;

    /**
     * Rows must be laid out by a StaggeredGridLayoutManager, since binding casts each row's layout
     * params to that manager's type; only with it is the load-more listener added, while the page
     * listener is added in every case.
     */
    public RelatedPostsAdapter(AppCompatActivity activity, RecyclerView recyclerView, List list) {
        this.posts = list;
        this.activity = activity;
        this.prefs = new AppPreferences(activity, 1);
        activity.getSharedPreferences("ads_setting", 0).edit();
        activity.getSharedPreferences("blog_setting", 0).edit();
        activity.getSharedPreferences("ads_setting", 0).edit();
        new GDPR(activity);
        new InitializeAd(activity);
        new AppOpenAd(activity);
        new BannerAd(activity);
        new InterstitialAd(activity);
        new NativeAd(activity);
        new NativeAdView(activity);
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager, 2));
        }
        recyclerView.addOnScrollListener(new PageScrollListener(this, 2));
    }


    @Override
    public final int getItemCount() {
        // Caps the rows at ten: 25 entries show 10 rows, 4 entries show 4.
        return Math.min(this.posts.size(), 10);
    }

    // 0 = load-more placeholder (null item), 1 = regular post
    @Override
    public final int getItemViewType(int pos) {
        // pos is below the capped count, so it always lies inside the list.
        Post post = (Post) this.posts.get(pos);
        if (post != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof RelatedPostViewHolder) {
            Post post = (Post) this.posts.get(pos);
            RelatedPostViewHolder postViewHolder = (RelatedPostViewHolder) holder;
            ImageView imageView = postViewHolder.thumbnail;
            TextView category = postViewHolder.category;
            TextView date = postViewHolder.date;
            ImageButton moreButton = postViewHolder.overflowButton;
            postViewHolder.title.setText(post.title);
            if (post.labels.size() > 0) {
                category.setText(post.labels.get(0));
            } else {
                category.setText(activity.getString(R.string.txt_uncategorized));
            }
            date.setText(BlogUtils.getRelativeTime(post.published));
            Element doc = Jsoup.parse(post.content);
            Elements images = doc.select("img");
            Elements videos = doc.select("iframe");


            // A recycled row drops its earlier image (or pending load), so a post without one
            // shows none.
            Glide.with(activity).clear(imageView);
            if (!images.isEmpty()) {
                String url = ((Element) images.get(0)).attr("src").replace(" ", "%20");
                Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_button_transparent).centerCrop().into(imageView);
            } else if (!videos.isEmpty()) {
                String url = ((Element) videos.get(0)).attr("src").replace("https://", "").replace("http://", "");
                if (url.contains("youtube")) {
                    String videoId = Uri.parse(url).getLastPathSegment();
                    // Unlike FavoriteAdapter, the size is fixed at mqdefault with no preference
                    // check; videoId is the last path segment once the scheme is stripped.
                    String thumbnailUrl = "http://img.youtube.com/vi/" + videoId + "/mqdefault.jpg";

                    Glide.with(activity).load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_button_transparent).centerCrop().into(imageView);
                }
            }
            // Hides the post whose id equals the stored "post_id". If none is stored, this matches
            // only a post with id "0".
            // A recycled row that hid the current post is shown again first.
            postViewHolder.relatedLayout.setVisibility(View.VISIBLE);
            if (post.id.equals(prefs.sharedPreferences.getString("post_id", "0"))) {
                postViewHolder.relatedLayout.setVisibility(View.GONE);
            }

            // Row and overflow button share the listener type, told apart by the last argument, 0
            // here and 1 for the overflow; each keeps the position from this bind.
            postViewHolder.parentLayout.setOnClickListener(new RelatedPostClickListener(this, post, pos, 0));
            // The tint is set on each bind so recycled buttons follow the current theme.
            if (prefs.isDarkTheme()) {
                moreButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            } else {
                moreButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            }
            moreButton.setOnClickListener(new RelatedPostClickListener(this, post, pos, 1));

        } else {
            RelatedLoadMoreViewHolder loadMoreViewHolder = (RelatedLoadMoreViewHolder) holder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
        }

        // Only the spinner row spans every column; the flag is set both ways because recycled
        // holders keep their params.
        if (getItemViewType(pos) == 0) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        } else {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related, parent, false);
            RelatedPostViewHolder viewHolder = new RelatedPostViewHolder(view);
            // Fields are filled here, because the holder constructor only stores the view; every
            // later bind relies on them.
            viewHolder.title = view.findViewById(R.id.post_title);
            viewHolder.category = view.findViewById(R.id.category_name);
            viewHolder.date = view.findViewById(R.id.date_time);
            viewHolder.thumbnail = view.findViewById(R.id.post_thumbnail);
            viewHolder.parentLayout = view.findViewById(R.id.lyt_parent);
            viewHolder.overflowButton = view.findViewById(R.id.overflow);
            viewHolder.relatedLayout = view.findViewById(R.id.lyt_related);

            return viewHolder;
        }
        // View type 0 gets the spinner row, with its progressBar looked up here.
        View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
        RelatedLoadMoreViewHolder viewHolder = new RelatedLoadMoreViewHolder(progressView);
        viewHolder.progressBar = progressView.findViewById(R.id.progressBar);

        return viewHolder;
    }

    public final void addPosts(List newPosts) {
        // drop the load-more placeholders before appending
        for (int i = 0; i < getItemCount(); i++) {
            if (this.posts.get(i) == null) {
                this.posts.remove(i);
                // Each removal is reported at once, so later indices match the list as it shrinks.
                notifyItemRemoved(i);
                // The next entry moved into index i, so it is checked too.
                i--;
            }
        }

        // New items are reported as inserted right after the current displayed count.
        // Only those that fit within the ten shown rows are reported.
        int size = getItemCount();
        // Example: 7 rows left and 5 new posts give min(5, 3) = 3, reported at positions 7 to 9;
        // with 10 rows already shown the count is 0.
        int count = Math.min(newPosts.size(), 10 - size);
        // Every new post is appended, even those past the cap; they stay in the list but beyond
        // getItemCount.
        this.posts.addAll(newPosts);
        notifyItemRangeInserted(size, count);
    }
}
