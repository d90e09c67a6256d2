package com.unity3d.ads;

/**
 * Defers a load callback. Tag 0 passes the listener, string and throwable to UnityAds.b, and any
 * other tag passes them to UnityAds.c. All three are passed on exactly as the constructor received
 * them.
 */
public final class c implements Runnable {
    public final int a;
    public final IUnityAdsLoadListener b;
    public final String c;
    public final Throwable d;

    public c(IUnityAdsLoadListener iUnityAdsLoadListener, String str, Throwable th, int i10) {
        this.a = i10;
        this.b = iUnityAdsLoadListener;
        this.c = str;
        this.d = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                IUnityAdsLoadListener iUnityAdsLoadListener = this.b;
                String str = this.c;
                Throwable th = this.d;
                UnityAds.b(iUnityAdsLoadListener, str, th);
                break;
            default:
                IUnityAdsLoadListener iUnityAdsLoadListener2 = this.b;
                String str2 = this.c;
                Throwable th2 = this.d;
                UnityAds.c(iUnityAdsLoadListener2, str2, th2);
                break;
        }
    }
}
