package com.app.zonadeportivaco.adapters;

import com.app.zonadeportivaco.models.Post;

// Define the listener interface
public interface OnPostClickListener {
    /**
     * Called with the post whose row was tapped; PostAdapter skips the call when no listener is
     * set.
     */
    void onPostClick(Post post);
}
