/*
 * Packs one deferred call into a Runnable: run() uses the opcode to pick one of ten calls and
 * casts target, arg1 and arg2 to the types that call needs. Because the casts happen only in
 * run(), a mismatched argument is accepted at construction and throws ClassCastException only when
 * the runnable executes.
 */
package com.unity3d.mediation;

import android.os.Handler;
import android.webkit.ValueCallback;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.internal.protos.Sdk;

/**
 * Fields are fixed at construction, so a queued instance always runs the same call with the same
 * values.
 */
public final class DeferredCallRunnable implements Runnable{
    public final int opcode;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DeferredCallRunnable(Object target, Object arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Java overload resolution picks this constructor whenever the second argument's static type
     * is String. It stores that String in arg2 and the third argument in arg1. That is why the
     * String-taking cases below read the text from arg2.
     */
    public DeferredCallRunnable(Object target, String arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.arg1 = arg2;
        this.arg2 = arg1;
    }

    @Override
    public void run() {
        switch (opcode) {
            // Converts the adapter error with ShowError.asShowError, then reports the failed
            // rewarded show to the handler's listener with the handler's ad and the message.
            case 0:
                RewardedAdEventHandler handler = (RewardedAdEventHandler) target;
                AdapterError error = (AdapterError) arg1;
                String message = (String) arg2;
                handler.showListener.onRewardedFailedShow(handler.ad, ShowError.asShowError(error), message);
                break;
            // Cases 1 to 9 only cast the three stored values and pass them to the named static
            // method. The order of parameters differs from case to case, so a new caller must
            // match the order used by its case.
            case 1:
                LoadOperationState.b((LoadOperationState) target, (UnityAds.UnityAdsLoadError) arg1, (String) arg2);
                break;
            case 2:
                SdkProperties.a((IUnityAdsInitializationListener) target, (UnityAds.UnityAdsInitializationError) arg1, (String) arg2);
                break;
            case 3:
                WebView.b((WebView) target, (String) arg2, (ValueCallback) arg1);
                break;
            case 4:
                com.vungle.ads.o.c((Sdk.SDKError.b) target, (String) arg2, (com.vungle.ads.internal.util.k) arg1);
                break;
            case 5:
                com.vungle.ads.internal.downloader.h.a((com.vungle.ads.internal.downloader.i) target,
                        (com.vungle.ads.internal.downloader.h) arg1, (com.vungle.ads.internal.downloader.g) arg2);
                break;
            case 6:
                com.vungle.ads.internal.load.c.b.b((com.vungle.ads.internal.load.c) target, (com.vungle.ads.internal.downloader.i) arg1,
                        (com.vungle.ads.internal.downloader.a) arg2);
                break;
            case 7:
                com.vungle.ads.internal.load.d.a.b((com.vungle.ads.internal.load.d) target, (com.vungle.ads.internal.model.k) arg1,
                        (com.vungle.ads.internal.network.f) arg2);
                break;
            case 8:
                com.vungle.ads.internal.ui.d.d((com.vungle.ads.internal.ui.d) target, (android.webkit.WebView) arg1,
                        (String) arg2);
                break;
            // Runs for every opcode outside 0 to 8, including 9 and negative values.
            default:
                com.vungle.ads.internal.ui.d.c((com.vungle.ads.internal.ui.d) target, (Handler) arg1,
                        (android.webkit.WebView) arg2);
                break;
        }
    }
}
