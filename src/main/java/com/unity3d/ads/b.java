package com.unity3d.ads;

/**
 * Tag 0 hands the listener and throwable to UnityAds.f. Every other tag sends them to UnityAds.e.
 */
public final class b implements Runnable {
    public final int a;
    public final IUnityAdsInitializationListener b;
    public final Throwable c;

    public b(IUnityAdsInitializationListener iUnityAdsInitializationListener, Throwable th, int i10) {
        this.a = i10;
        this.b = iUnityAdsInitializationListener;
        this.c = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                UnityAds.f(this.b, this.c);
                break;
            default:
                UnityAds.e(this.b, this.c);
                break;
        }
    }
}
