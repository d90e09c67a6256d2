/*
 * Sends a tap on a post row to the adapter's postClickListener (mode 0), or a tap on its overflow
 * button to postMenuListener (any other mode); the listener is read at tap time, and a null
 * listener ignores the tap.
 */
package com.app.zonadeportivaco.adapters;

import android.view.View;

import com.app.zonadeportivaco.models.Post;

public final class PostClickListener implements View.OnClickListener {
    public final int mode;
    public final PostAdapter adapter;
    public final Post post;

    public PostClickListener(PostAdapter adapter, Post post, int position,int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0){
            if (adapter.postClickListener != null) {
                adapter.postClickListener.onPostClick(post);
            }
        }else {
            if (adapter.postMenuListener != null) {
                adapter.postMenuListener.onPostMenuClick(post);
            }
        }
    }
}
