/*
 * An adapter callback whose behaviour is chosen by an action code. With code 0 it finishes network
 * adapter initialization: the adapter's init state is moved on and the AdapterInitListener is
 * told. With any other code it handles the Unity Ads banner. On success it attaches a listener and
 * starts loading the banner view, and on error it reports a load failure to the request handler's
 * line item callback.
 */
package com.unity3d.mediation;

import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.AdapterCallback;
import com.unity3d.mediation.unityadsadapter.UnityAdsAdapter;
import com.unity3d.mediation.unityadsadapter.unity.UnityBannerAd;
import com.unity3d.mediation.unityadsadapter.unity.UnityBannerListener;
import com.unity3d.mediation.waterfallservice.LineItemLoadCallback;
import com.unity3d.services.banners.BannerView;

public final class CallbackAdapter implements AdapterCallback {
    public final int action;
    public final Object adapter;
    public final Object listener;

    public CallbackAdapter(int action, Object adapter, Object listener) {
        this.action = action;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        switch(action) {
            case (0):
                AdapterInitState op;
                NetworkAdapter adapterInstance = (NetworkAdapter) adapter;
                // Moves the state from INITIALIZING to INITIALIZED. The loop retries only while
                // the swap fails and the state still reads INITIALIZING, so any other state is
                // left as it was, and the listener is told in every case.
                do {
                    op = AdapterInitState.INITIALIZING;
                } while (!adapterInstance.initState.compareAndSet(op, AdapterInitState.INITIALIZED) && adapterInstance.initState.get() == op);

                AdapterInitListener initListener = (AdapterInitListener) listener;
                initListener.onInitialized();
                break;
            default:
                UnityBannerAd bannerAd = ((UnityAdsAdapter) adapter).bannerAd;
                AdRequestHandler handler = (AdRequestHandler) listener;
                BannerView bannerView = bannerAd.bannerView;
                bannerView.setListener(new UnityBannerListener(bannerAd, handler));
                bannerView.load();
        }
    }

    @Override
    public void onError(int errorCode, @Nullable String message) {
        switch(action) {
            case (0):
                ((NetworkAdapter) adapter).initState.set(AdapterInitState.FAILED);

                AdapterInitListener initListener = (AdapterInitListener) listener;
                initListener.onError(errorCode, message);
                break;
            default:
                AdRequestHandler handler = (AdRequestHandler) listener;
                String errorType;
                // Codes 1 to 3 map to names, and any other code gives the text null. For code 2
                // and message timeout, the text is "UnityAds experienced a load error:
                // ADAPTER_AD_NETWORK_ERROR : timeout". A null message also appears as null.
                switch (errorCode) {
                    case (1):
                        errorType = "UNKNOWN";
                        break;
                    case (2):
                        errorType = "ADAPTER_AD_NETWORK_ERROR";
                        break;
                    case (3):
                        errorType = "ADAPTER_PARAM_FAILURE";
                        break;
                    default:
                        errorType = "null";
                }

                String errorMessage = "UnityAds experienced a load error: " + errorType + " : " + message;
                LineItemLoadCallback adapterListener = (LineItemLoadCallback) handler.adapterSource;
                adapterListener.onLoadFailed(7, errorMessage);
        }
    }
}
