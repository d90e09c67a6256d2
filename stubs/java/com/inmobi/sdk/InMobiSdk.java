/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

/** SDK entry point; initialisation does nothing and reports nothing. */
public class InMobiSdk {
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
    }
}
