package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {
    private MediationServer server;
    private Activity activity;
    /**
     * Shared by every load in a test, so events keep the order of all loads.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AdLoadCallback loadListener = new AdLoadCallback() {
        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFailed(LoadError error, String message) { events.add(error.name()); }
    };

    @Before
    public void startServices() throws Exception {
        server = new MediationServer();
        // At most two loads from UNLOADED per ad unit in a minute.
        server.initResponse = server.initResponse.toBuilder().setSdkConfiguration(
                Sdk.InitializationResponse.SdkConfiguration.newBuilder().setDiagnosticsEnabled(true)
                        .setMaximumLoadAttemptsPerAdUnitIdCount(2).setMaximumLoadAttemptsTimeframeInMilliseconds(60000))
                .build();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // loads is static and keeps entries from earlier tests unless cleared.
        FakeNetworkAdapter.loads.clear();
        // Initialized after initResponse is changed, so the SDK gets the two-load limit.
        server.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServices() {
        server.server.stop(0);
        SdkServices.instance = null;
    }

    @Test
    public void waterfallTriesLineItemsInOrderUntilOneFillsThenShows() {
        // Order matters: VUNGLE times out, MOPUB fails, ADMOB fills.
        FakeNetworkAdapter.register(AdNetwork.VUNGLE, FakeNetworkAdapter.Behaviour.SILENT);
        FakeNetworkAdapter.register(AdNetwork.MOPUB, FakeNetworkAdapter.Behaviour.FAIL);
        FakeNetworkAdapter.register(AdNetwork.ADMOB, FakeNetworkAdapter.Behaviour.FILL);
        server.waterfallResponse = MediationServer.waterfall(Enums.AdUnitFormat.INTERSTITIAL, 300,
                Enums.AdNetworkName.VUNGLE, Enums.AdNetworkName.MOPUB, Enums.AdNetworkName.ADMOB);
        List<ImpressionData> impressions = new CopyOnWriteArrayList<>();
        // Subscribed before show, so the impression is not missed.
        ImpressionEventPublisher.subscribe((adUnitId, data) -> impressions.add(data));
        InterstitialAd ad = new InterstitialAd(activity, "unit-1");

        long start = System.currentTimeMillis();
        ad.load(loadListener);
        MediationServer.await(() -> !events.isEmpty());
        // VUNGLE never answers and is given up after its 300 ms timeout.
        assertTrue(System.currentTimeMillis() - start >= 300);
        // Earlier items' failures reach no listener; only the final load result does.
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals(Arrays.asList(AdNetwork.VUNGLE, AdNetwork.MOPUB, AdNetwork.ADMOB), FakeNetworkAdapter.loads);
        assertEquals(AdState.LOADED, ad.adState.getState());

        ad.show(new IInterstitialAdShowListener() {
            @Override public void onInterstitialShowed(InterstitialAd shown) { events.add("showed"); }
            @Override public void onInterstitialClicked(InterstitialAd shown) { }
            @Override public void onInterstitialClosed(InterstitialAd shown) { }
            @Override public void onInterstitialFailedShow(InterstitialAd shown, ShowError error, String message) { events.add(error.name()); }
        });
        MediationServer.await(() -> events.contains("showed") && !impressions.isEmpty());
        assertEquals(AdState.SHOWING, ad.adState.getState());
        // Impression data names the line item that filled, ADMOB's.
        assertEquals("li-ADMOB", impressions.get(0).json.optString("lineItemId"));
    }

    @Test
    public void noFillFailsTheLoadAndTheLoadRateIsLimited() throws Exception {
        FakeNetworkAdapter.register(AdNetwork.VUNGLE, FakeNetworkAdapter.Behaviour.FAIL);
        FakeNetworkAdapter.register(AdNetwork.MOPUB, FakeNetworkAdapter.Behaviour.FAIL);
        server.waterfallResponse = MediationServer.waterfall(Enums.AdUnitFormat.INTERSTITIAL, 1000,
                Enums.AdNetworkName.VUNGLE, Enums.AdNetworkName.MOPUB);
        InterstitialAd ad = new InterstitialAd(activity, "unit-2");

        ad.load(loadListener);
        // A second load while the first runs is refused by the state machine.
        ad.load(loadListener);
        MediationServer.await(() -> events.size() == 2);
        // The refusal comes back before the first load's NO_FILL.
        assertEquals(Arrays.asList("AD_UNIT_LOADING", "NO_FILL"), events);
        assertEquals(AdState.UNLOADED, ad.adState.getState());
        // Second load from UNLOADED; the refused one began in LOADING and does not count toward
        // the two.
        ad.load(loadListener);
        MediationServer.await(() -> events.size() == 3);
        // A third load from UNLOADED within the minute is over the limit of two.
        ad.load(loadListener);
        // The over-limit refusal is reported at once, so no wait comes before this check.
        assertEquals(Arrays.asList("AD_UNIT_LOADING", "NO_FILL", "NO_FILL", "TOO_MANY_LOAD_REQUESTS"), events);
        // Waits for the waterfall event reports before @After stops the server.
        MediationServer.await(() -> server.count("/api/v1/waterfallevent") >= 4);
    }
}
