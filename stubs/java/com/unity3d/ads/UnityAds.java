/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads;

/** The Unity Ads entry point; it is never initialized and hands out no tokens. */
public class UnityAds {
    public enum UnityAdsLoadError { INTERNAL_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { COMPLETED }

    /**
     * Fixed false; Unity Ads gives true once initialization succeeds.
     */
    public static boolean isInitialized() {
        return false;
    }

    public static void getToken(IUnityAdsTokenListener listener) {
    }

    public static void b(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }

    public static void c(IUnityAdsLoadListener listener, String placementId, Throwable error) {
    }

    public static void d(IUnityAdsTokenListener listener) {
    }

    public static void e(IUnityAdsInitializationListener listener, Throwable error) {
    }

    public static void f(IUnityAdsInitializationListener listener, Throwable error) {
    }

    public static void g(IUnityAdsTokenListener listener) {
    }
}
