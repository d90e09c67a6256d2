package com.app.zonadeportivaco.adapters;

import com.app.zonadeportivaco.models.Post;

// Define the listener interface for menu clicks
public interface OnPostMenuListener {
    /**
     * Called with the post whose overflow button was tapped; skipped when no listener is set.
     */
    void onPostMenuClick(Post post);
}
