/*
 * Binds a list of posts into a RecyclerView with one row per entry, of three kinds: a post row, a
 * native-ad row for an entry whose title is null, and a spinner row for a null entry.
 * onCreateViewHolder picks the list or grid layout from the post view type preference.
 * onBindViewHolder fills a post row, taking its thumbnail from the first img in the HTML content
 * or else from a YouTube iframe. addPosts and clear change the shared list and report each change.
 */
package com.app.zonadeportivaco.adapters;

import android.app.Activity;
import android.content.Context;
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
import com.app.zonadeportivaco.fragments.FavoriteReloadListener;
import com.app.zonadeportivaco.models.Post;
import com.app.zonadeportivaco.utils.AdsManager;
import com.app.zonadeportivaco.utils.BlogUtils;
import com.appzonadeportivaco.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvarel.ads.nativead.NativeAdViewHolder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed in, so addPosts and clear also change the caller's list;
     * entries may be null.
     */
    public ArrayList posts;
    public Context context;

    public AppPreferences prefs;
    public AppPreferences adPrefs;
    public AdsManager adsManager;
    public FavoriteReloadListener clickListener;
    public FavoriteReloadListener menuListener;

    /**
     * context must be an Activity, since it is cast for AdsManager, and rows must be laid out by a
     * StaggeredGridLayoutManager, because binding casts each row's layout params to that manager's
     * type.
     */
    public FavoriteAdapter(Context context, RecyclerView recyclerView, ArrayList<Post> posts) {
        this.posts = posts;
        this.context = context;
        this.prefs = new AppPreferences(context, 1);
        this.adPrefs = new AppPreferences(context, 0);
        this.adsManager = new AdsManager((Activity) context);

        // The load-more listener needs the staggered manager, so it is added only then; the page
        // listener is added in every case.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, layoutManager, 1));
        }
        recyclerView.addOnScrollListener(new PageScrollListener(this, 1));
    }

    /**
     * Appends the posts as they are; favourites get no ad slots.
     */
    public void addPosts(List<Post> posts) {
        // The old size marks where the new rows begin: with 5 rows and 3 new posts, positions 5 to
        // 7 are reported.
        int positionStart = this.posts.size();
        this.posts.addAll(posts);
        notifyItemRangeInserted(positionStart, posts.size());
    }

    public void clear() {
        posts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    // 0 = load-more placeholder (null item), 2 = native ad (post without title), 1 = regular post
    @Override
    public int getItemViewType(int pos) {
        Post post = (Post) posts.get(pos);
        if (post != null) {
            if (post.title == null) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof FavoriteViewHolder) {
            Post post = (Post) posts.get(pos);
            FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
            ImageView imageView = favoriteViewHolder.thumbnail;
            TextView category = favoriteViewHolder.category;
            ImageButton moreButton = favoriteViewHolder.overflow;
            favoriteViewHolder.title.setText(post.title);
            if (post.labels.size() > 0) {
                // The label list is printed and cut back to its first label: labels Futbol and
                // Tenis print as [Futbol, Tenis], become Futbol,Tenis and yield Futbol; a label
                // holding a comma is cut at that comma.
                category.setText(Arrays.asList(String.valueOf(post.labels).replace("[", "").replace("]", "").replace(", ", ",").split(",")).get(0));
            } else {
                category.setText(context.getString(R.string.txt_uncategorized));
            }
            favoriteViewHolder.date.setText(BlogUtils.getRelativeTime(post.published));
            Element document = Jsoup.parse(post.content);
            Elements images = document.select("img");
            Elements videos = document.select("iframe");

            // A recycled row drops its earlier image (or pending load), so a post without one
            // shows none.
            Glide.with(context).clear(imageView);
            if (!images.isEmpty()) {
                // Spaces are encoded so the address loads, e.g. a b.jpg becomes a%20b.jpg.
                String url = ((Element) images.get(0)).attr("src").replace(" ", "%20");
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_button_transparent).centerCrop().into(imageView);
            } else if (!videos.isEmpty()) {
                // The scheme is stripped; the last path segment is the video id.
                String url = ((Element) videos.get(0)).attr("src").replace("https://", "").replace("http://", "");
                if (url.contains("youtube")) {
                    String videoId = Uri.parse(url).getLastPathSegment();
                    String thumbnailName;
                    // View type 1, which onCreateViewHolder inflates as the grid row, takes the
                    // mqdefault image; any other value takes hqdefault.
                    if (prefs.getPostViewType() == 1) {
                        thumbnailName = "/mqdefault.jpg";
                    } else {
                        thumbnailName = "/hqdefault.jpg";
                    }

                    String thumbnailUrl = "http://img.youtube.com/vi/" + videoId + thumbnailName;

                    Glide.with(context).load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_button_transparent).centerCrop().into(imageView);
                }
            }

            // Row and overflow button get the same listener type with the post and its position at
            // bind time, told apart by the last argument, 0 here and 1 below.
            favoriteViewHolder.parent.setOnClickListener(new FavoritePostClickListener(this, post, pos, 0));

            // The tint is set on every bind so a recycled button follows the current theme.
            if (prefs.isDarkTheme()) {
                moreButton.setColorFilter(ContextCompat.getColor(context, R.color.color_dark_icon), PorterDuff.Mode.SRC_IN);
            } else {
                moreButton.setColorFilter(ContextCompat.getColor(context, R.color.color_light_icon), PorterDuff.Mode.SRC_IN);
            }

            moreButton.setOnClickListener(new FavoritePostClickListener(this, post, pos, 1));

        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder adsViewHolder = (NativeAdViewHolder) holder;
            adsViewHolder.buildNativeAd(context);
        } else {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
        }
        // Spinner and ad rows span every column while post rows take one; both branches set the
        // flag because a recycled holder keeps its old params.
        if (getItemViewType(pos) == 0 || getItemViewType(pos) == 2) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        } else {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Post view type 0 inflates the list row; any other value the grid row.
            if (prefs.getPostViewType() == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false);
                return new FavoriteViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_grid, parent, false);
            return new FavoriteViewHolder(view);
        }
        if (viewType == 2) {
            return adsManager.createNativeAdViewHolder(context, parent);
        }
        // Every remaining view type, so type 0, gets the spinner row; its progressBar is looked up
        // here because the holder's constructor only stores the view.
        View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
        LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(progressView);
        viewHolder.progressBar = progressView.findViewById(R.id.progressBar);

        return viewHolder;
    }
}
