package com.app.zonadeportivaco.fragments;

import com.app.zonadeportivaco.listener.CompleteListener;

/**
 * Post-adapter listener that carries the channel list fragment to ChannelActionListener, and the
 * completion it gives the post menu. Removing a favorite from that menu changes nothing in the
 * channel list, so the completion does nothing.
 */
public final class ChannelFragmentListener implements CompleteListener {
    public final ChannelFragment fragment;

    public ChannelFragmentListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
    }
}
