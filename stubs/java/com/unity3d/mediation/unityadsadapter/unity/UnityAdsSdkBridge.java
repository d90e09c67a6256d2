/* Stand-in for the Unity Mediation Unity Ads adapter (wraps Unity Ads; not served): called members only, empty bodies. */
package com.unity3d.mediation.unityadsadapter.unity;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.AdapterConfiguration;
import com.unity3d.mediation.mediationadapter.AdapterTag;
import com.unity3d.mediation.unityadsadapter.UnityInitializationListener;

/** The adapter's bridge to Unity Ads, given as the adapter's extras; it calls nothing. */
public class UnityAdsSdkBridge implements AdapterTag {
    public void applyPrivacySettings(Context context, AdapterConfiguration configuration) {
    }

    public Object initOption(AdapterConfiguration configuration) {
        return null;
    }

    public void initialize(Context context, String gameId, boolean testMode, Object option,
                           UnityInitializationListener listener) {
    }
}
