/* Stand-in for OneSignal SDK internals (not a dependency here): called members only, empty bodies. */
package com.onesignal.inAppMessages.internal;

import android.content.DialogInterface;

import java.util.List;

/** In-app message manager; its prompt click handler does nothing. */
public class InAppMessagesManager {
    public static void a(InAppMessagesManager manager, InAppMessage message, List prompts, DialogInterface dialog, int which) {
    }
}
