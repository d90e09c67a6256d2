package com.app.zonadeportivaco.adapters;

import com.app.zonadeportivaco.models.Post;

/**
 * Callback for a tap on a related post's row.
 */
public interface OnRelatedPostClickListener {
    void onPostClick(Post post);
}
