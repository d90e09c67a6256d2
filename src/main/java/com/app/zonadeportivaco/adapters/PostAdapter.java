/*
 * Shows a paged feed in a RecyclerView that mixes three row kinds in one list: posts, native ad
 * slots and a trailing loading row. getItemViewType derives each row's kind from its list entry,
 * so addPosts, showLoadingItem and removeLoadingItems change the display only through what they
 * put into posts. The constructor attaches scroll listeners to the given RecyclerView, and
 * PostClickListener passes taps on to the optional postClickListener and postMenuListener.
 */
package com.app.zonadeportivaco.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvarel.ads.nativead.NativeAdViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Post> posts;
    public final Context context;
    public final AppPreferences blogPrefs;
    public final AppPreferences adPrefs;
    public final AdsManager adsManager;
    public LoadMoreListener loadMoreListener;
    public OnPostClickListener postClickListener;
    public OnPostMenuListener postMenuListener;
    public boolean isLoading;

    /**
     * context must be an Activity, since AdsManager is built from it by cast; the
     * LoadMoreScrollListener is attached only if the RecyclerView already has a
     * StaggeredGridLayoutManager, so the layout manager must be set before this constructor runs.
     */
    public PostAdapter(Context context, RecyclerView recyclerView, ArrayList<Post> posts) {
        this.posts = posts;
        this.context = context;
        this.blogPrefs = new AppPreferences(context, 1);
        this.adPrefs = new AppPreferences(context, 0);
        this.adsManager = new AdsManager((Activity) context);

        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager,0));
        }

        recyclerView.addOnScrollListener(new PageScrollListener(this,0));

    }

    /**
     * Drops any loading row, then appends the page as one inserted range that starts at the old
     * size. When ads are enabled, a new Post is inserted into the caller's list at an index read
     * from the ad preferences for post view types 0, 1 or 2 (defaults 2, 4 and 6), and only if the
     * page has at least that many entries. Example: list type, index 2, page of 10: the ad lands
     * at page index 2 and 11 rows are inserted.
     */
    public void addPosts(List<Post> posts) {
        removeLoadingItems();
        int positionStart = this.posts.size();
        AppPreferences adPrefs = this.adPrefs;
        SharedPreferences prefs = adPrefs.sharedPreferences;
        AppPreferences blogPrefs = this.blogPrefs;
        if (adPrefs.isAdsEnabled()) {
            if (prefs.getBoolean("native_channel_list", true)) {
                if (blogPrefs.getPostViewType().equals(0)) {
                    if (posts.size() >= prefs.getInt("native_ad_index_channel_list", 2))
                        posts.add(prefs.getInt("native_ad_index_channel_list", 2), new Post());
                } else if (blogPrefs.getPostViewType().equals(1)) {
                    if (posts.size() >= prefs.getInt("native_ad_index_channel_grid2", 4))
                        posts.add(prefs.getInt("native_ad_index_channel_grid2", 4), new Post());
                } else if (blogPrefs.getPostViewType().equals(2)) {
                    if (posts.size() >= prefs.getInt("native_ad_index_channel_grid3", 6))
                        posts.add(prefs.getInt("native_ad_index_channel_grid3", 6), new Post());
                }
            }
        }
        this.posts.addAll(posts);
        // posts here is the argument after the ad insertion, so the count includes the ad slot.
        notifyItemRangeInserted(positionStart, posts.size());
    }

    /**
     * Also resets isLoading, which lets LoadMoreScrollListener request the next page again.
     */
    public void removeLoadingItems() {
        isLoading = false;
        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            // Null entries are the loading rows appended by showLoadingItem; each removal is
            // announced at its own index.
            if (post == null) {
                posts.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void showLoadingItem() {
        // Nothing is added to an empty list, so isLoading stays false until a first page exists;
        // getItemViewType types the null entry as 0, which binds as a progress row.
        if (posts.size() != 0) {
            posts.add(null);
            notifyItemInserted(posts.size() - 1);
            isLoading = true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Post post = posts.get(position);
        if (post != null) {
            if (post.title == null) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Post view type 0 uses the list layout, and every other value uses the grid layout.
            if (blogPrefs.getPostViewType().equals(0)) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
                return new PostViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_grid, parent, false);
                return new PostViewHolder(view);
            }
        } else if (viewType == 2) {
            return adsManager.createNativeAdViewHolder(context, parent);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(view);
            holder.progressBar = view.findViewById(R.id.progressBar);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder postViewHolder) {
            Post post = posts.get(position);
            ImageView image = postViewHolder.thumbnail;
            TextView category = postViewHolder.category;
            ImageButton overflow = postViewHolder.overflow;
            postViewHolder.title.setText(post.title);
            // The category text is the first label, or the uncategorized string when there are no
            // labels.
            if (post.labels.size() > 0) {
                category.setText(post.labels.get(0));
            } else {
                category.setText(context.getString(R.string.txt_uncategorized));
            }
            postViewHolder.date.setText(BlogUtils.getRelativeTime(post.published));

            // The HTML content is parsed on every bind, only to find the first img or iframe for
            // the thumbnail.
            org.jsoup.nodes.Element doc = org.jsoup.Jsoup.parse(post.content);
            org.jsoup.select.Elements images = doc.select("img");
            org.jsoup.select.Elements iframes = doc.select("iframe");

            // The first img in the content supplies the thumbnail. Without one, the first iframe
            // is used, and only a youtube source gets a thumbnail.
            // A recycled row drops its earlier image (or pending load) first, so a post without
            // one shows none.
            Glide.with(context).clear(image);
            if (!images.isEmpty()) {
                Glide.with(context)
                        .load(((org.jsoup.nodes.Element) images.get(0)).attr("src").replace(" ", "%20"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_button_transparent)
                        .centerCrop()
                        .into(image);
            } else if (!iframes.isEmpty()) {
                // The scheme is stripped, and the last path segment of youtube.com/embed/ID is the
                // video id, whatever query follows it.
                String iframeSrc = ((org.jsoup.nodes.Element) iframes.get(0)).attr("src").replace("https://", "").replace("http://", "");
                if (iframeSrc.contains("youtube")) {
                    String videoId = Uri.parse(iframeSrc).getLastPathSegment();
                    String thumbnailName = "/hqdefault.jpg";
                    // Post view type 1 asks for the medium-quality thumbnail, and every other type
                    // gets the high-quality one.
                    if (blogPrefs.getPostViewType().equals(1)) thumbnailName = "/mqdefault.jpg";
                    String thumbnailUrl = "http://img.youtube.com/vi/" + videoId + thumbnailName;
                    Glide.with(context)
                            .load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.bg_button_transparent)
                            .centerCrop()
                            .into(image);
                }
            }

            // Mode 0 sends row taps to postClickListener; the overflow button further down uses
            // mode 1 for postMenuListener.
            postViewHolder.parent.setOnClickListener(new PostClickListener(this, post, position,0));

            // The overflow icon is tinted on every bind to match the current theme.
            if (blogPrefs.isDarkTheme()) {
                overflow.setColorFilter(ContextCompat.getColor(context, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            } else {
                overflow.setColorFilter(ContextCompat.getColor(context, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            }

            overflow.setOnClickListener(new PostClickListener(this, post, position,1));
        } else if (holder instanceof NativeAdViewHolder nativeAdViewHolder) {
            nativeAdViewHolder.buildNativeAd(context);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }

        // Loading and ad rows span every column of the staggered grid, while posts take one
        // column; the cast fails for items laid out by any other layout manager.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        } else {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(false);
        }
    }


    @Override
    public int getItemCount() {
        return posts.size();
    }
}
