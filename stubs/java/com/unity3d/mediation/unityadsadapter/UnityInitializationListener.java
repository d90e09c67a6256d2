/* Stand-in for the Unity Mediation Unity Ads adapter (wraps Unity Ads; not served): called members only, empty bodies. */
package com.unity3d.mediation.unityadsadapter;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.mediation.CallbackAdapter;

/** Passes Unity Ads initialization results to the adapter callback; Unity Ads sends none. */
public class UnityInitializationListener implements IUnityAdsInitializationListener {
    public UnityInitializationListener(CallbackAdapter callback) {
    }
}
