package com.app.zonadeportivaco.adapters;

import com.app.zonadeportivaco.models.Post;

/**
 * Callback for a tap on a related post's overflow button.
 */
public interface OnRelatedPostMenuListener {
    void onPostMenu(Post post);
}
