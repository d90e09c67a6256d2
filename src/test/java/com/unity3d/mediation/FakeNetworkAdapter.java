package com.unity3d.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdapter2;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.AdAdapter;
import com.unity3d.mediation.mediationadapter.ad.AdapterShowCallback;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdEvents;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdapter;
import com.unity3d.mediation.waterfallservice.LineItemLoadCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a network adapter that fills, fails (code 5) or never answers, and records the
 * networks asked to load in loads. A filled interstitial shows at once; a filled banner hands back
 * a plain view, or with FILL_VIEW_IN_USE one that already sits in another parent.
 */
public final class FakeNetworkAdapter extends MediationAdapter2 {
    /**
     * SILENT calls neither callback, so the waterfall must time out on that item.
     */
    public enum Behaviour { FILL, FAIL, SILENT, FILL_VIEW_IN_USE }

    /**
     * Static and shared by every adapter and test, so callers clear it before a test.
     */
    public static final List<AdNetwork> loads = new CopyOnWriteArrayList<>();

    public final AdNetwork network;
    public final Behaviour behaviour;

    private FakeNetworkAdapter(AdNetwork network, Behaviour behaviour) {
        this.network = network;
        this.behaviour = behaviour;
    }

    public static void register(AdNetwork network, Behaviour behaviour) {
        MediationAdaptersManager.INSTANCE.register(new FakeNetworkAdapter(network, behaviour),
                new AdapterSummary(network, "1.0", "2.0"));
    }

    /**
     * Every load is recorded, whatever the behaviour.
     */
    private void load(LineItemLoadCallback callback, Object ad) {
        loads.add(network);
        // FILL_VIEW_IN_USE fills like FILL; the difference shows only when the banner view is
        // built.
        if (behaviour == Behaviour.FILL || behaviour == Behaviour.FILL_VIEW_IN_USE) {
            callback.onLoaded(ad);
        } else if (behaviour == Behaviour.FAIL) {
            callback.onLoadFailed(5, "no fill from " + network);
        }
    }

    @Override
    public String getAdapterName() {
        return "fake-" + network;
    }

    @Override
    public InterstitialAdapter getInterstitialAdapter() {
        // Each load hands out a new ad object.
        return (Context context, Map<String, String> parameters, LineItemLoadCallback callback) -> load(callback, new AdAdapter() {
            @Override
            public void show(Activity activity, AdapterShowCallback showCallback) {
                ((InterstitialAdEvents) showCallback).onAdShown();
                ((InterstitialAdEvents) showCallback).onAdImpression();
            }

            @Override
            public String getPrecision() {
                return "ESTIMATED";
            }
        });
    }

    @Override
    public RewardedAdapter getRewardedAdapter() {
        // No rewarded adapter is offered.
        return null;
    }

    @Override
    public BannerAdapter getBannerAdapter() {
        return (Context context, Map<String, String> parameters, LineItemLoadCallback callback) -> load(callback, new BannerAdCallback() {
            @Override
            public String getPrecision() {
                return "ESTIMATED";
            }

            @Override
            public void load(BannerShowParams params) {
                View view = new View(context);
                if (behaviour == Behaviour.FILL_VIEW_IN_USE) {
                    // Giving the view a parent here makes the banner's later addView throw, as
                    // Android allows one parent per view.
                    new FrameLayout(context).addView(view);
                }
                // The view goes back to the banner from the load call itself, with no delay.
                params.bannerAdView.onBannerViewReady(params, view);
            }
        });
    }
}
