package com.app.zonadeportivaco.activities;

import com.app.zonadeportivaco.callbacks.CallbackPostDetail;
import com.app.zonadeportivaco.models.StreamOption;
import com.app.zonadeportivaco.utils.StreamOptionCallback;
import com.app.zonadeportivaco.utils.StreamUtils;

/**
 * Stream pick on ActivityNotificationDetail's thumbnail. Kind 0 comes through the match-event
 * picker (which then shows that event's streams), kind 1 straight from the stream picker; either
 * way the chosen stream is opened under the post title.
 */
public final class NotificationDetailListener implements StreamOptionCallback {
    /**
     * kind is stored but never read here; both kinds open the chosen stream the same way.
     */
    public final int kind;
    public final ActivityNotificationDetail activity;
    public final CallbackPostDetail postDetail;

    public NotificationDetailListener(ActivityNotificationDetail activity, CallbackPostDetail postDetail, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.postDetail = postDetail;
    }

    @Override
    public final void onStreamSelected(StreamOption option) {
        // postDetail is held from construction; its title is read only when a stream is picked.
        StreamUtils.openStream(activity, postDetail.title, option);
    }
}
