package com.app.zonadeportivaco.adapters;

import android.view.View;

import com.app.zonadeportivaco.models.Post;

/**
 * Sends taps on a related post either to the post-click callback (mode 0) or to the menu callback
 * (any other mode).
 */
public final class RelatedPostClickListener implements View.OnClickListener {
    public final Post post;
    public final RelatedPostsAdapter adapter;
    public final int mode;

    public RelatedPostClickListener(RelatedPostsAdapter adapter, Post post, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero mode is treated as the overflow menu.
        if (this.mode != 0) {
            OnRelatedPostMenuListener onPostMenuListener = this.adapter.menuListener;
            // When no listener is set, the tap is ignored.
            if (onPostMenuListener != null) {
                onPostMenuListener.onPostMenu(this.post);
                return;
            }
            return;
        }

        OnRelatedPostClickListener onPostClickListener = this.adapter.clickListener;
        if (onPostClickListener != null) {
            onPostClickListener.onPostClick(this.post);
        }
    }
}
