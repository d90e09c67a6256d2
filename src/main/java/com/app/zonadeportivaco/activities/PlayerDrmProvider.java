/*
 * Supplies the player's DRM session manager by asking ActivityPlayerVideo to build one each time a
 * media item needs it. The id is stored, but every id value returns the same call's result.
 */
package com.app.zonadeportivaco.activities;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;

public final class PlayerDrmProvider implements DrmSessionManagerProvider {
    public final int id;
    public final ActivityPlayerVideo activity;

    public PlayerDrmProvider(ActivityPlayerVideo activityPlayerVideo, int id) {
        this.id = id;
        this.activity = activityPlayerVideo;
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManagerProvider
    public final DrmSessionManager get(MediaItem mediaItem) {
        // All three branches call buildDrmSessionManager, so the id has no effect on the result.
        switch (this.id) {
            case 0: {
                return this.activity.buildDrmSessionManager();
            }
            case 1: {
                return this.activity.buildDrmSessionManager();
            }
            default: {
                return this.activity.buildDrmSessionManager();
            }
        }
    }
}
