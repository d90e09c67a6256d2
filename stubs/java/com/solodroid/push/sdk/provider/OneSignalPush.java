/* Stand-in for the com.solodroid.push library (not served by any registry): keeps what it is given, sends nothing and registers with no push service. */
package com.solodroid.push.sdk.provider;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Names of the extras a push-notification open carries, and a builder for the push start-up.
 */
public class OneSignalPush {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_LAUNCH_URL = "launch_url";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_LINK = "link";

    /** Told when the push start-up is done. */
    public interface OnInitListener {
        void onInitComplete();
    }

    public static class Builder {
        public static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 100;

        public final Context context;
        public String oneSignalAppId = "";
        public boolean built;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * On Android 13 and later, when the context is an Activity and the app may not post
         * notifications yet, asks for android.permission.POST_NOTIFICATIONS. Otherwise does
         * nothing.
         */
        public Builder requestNotificationPermission() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context instanceof Activity) {
                Activity activity = (Activity) context;
                String permission = "android.permission.POST_NOTIFICATIONS";
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{permission},
                            NOTIFICATION_PERMISSION_REQUEST_CODE);
                }
            }
            return this;
        }

        public Builder setOneSignalAppId(String oneSignalAppId) {
            this.oneSignalAppId = oneSignalAppId;
            return this;
        }

        /**
         * Registers with no push service: marks the builder as built and tells the listener at
         * once, on the caller's thread. A null listener is ignored.
         */
        public Builder build(OnInitListener listener) {
            built = true;
            if (listener != null) {
                listener.onInitComplete();
            }
            return this;
        }
    }
}
