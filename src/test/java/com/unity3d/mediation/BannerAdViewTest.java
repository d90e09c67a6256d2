package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
    private MediationServer server;

    @After
    public void stopServices() {
        server.server.stop(0);
        SdkServices.instance = null;
    }

    /** A banner shown as its activity's content, without refresh, whose listener notes each event. */
    private static BannerAdView shownBanner(List<String> events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdView banner = new BannerAdView(activity, "banner-1", BannerSize.BANNER);
        // Zero turns refresh off, so each test sees only its one load.
        banner.refreshIntervalMillis = 0;
        // The banner is attached to a resumed activity's window before it loads.
        activity.setContentView(banner);
        // Callbacks may add to events while the test thread polls it, hence the
        // CopyOnWriteArrayList.
        banner.setListener(new IBannerAdViewListener() {
            @Override public void onBannerAdViewLoaded(BannerAdView view) { events.add("loaded"); }
            @Override public void onBannerAdViewFailedLoad(BannerAdView view, LoadError error, String message) { events.add(error.name()); }
            @Override public void onBannerAdViewClicked(BannerAdView view) { events.add("clicked"); }
            @Override public void onBannerAdViewRefreshed(BannerAdView view, LoadError error, String message) { events.add("refreshed"); }
        });
        return banner;
    }

    @Test
    public void bannerLoadsShowsCountsItsImpressionAndIsDestroyed() throws Exception {
        server = new MediationServer();
        server.initialize(RuntimeEnvironment.getApplication());
        // MOPUB fails first, so UNITY's fill is the one shown.
        FakeNetworkAdapter.register(AdNetwork.MOPUB, FakeNetworkAdapter.Behaviour.FAIL);
        FakeNetworkAdapter.register(AdNetwork.UNITY, FakeNetworkAdapter.Behaviour.FILL);
        // 1000 is each line item's timeout in milliseconds.
        server.waterfallResponse = MediationServer.waterfall(Enums.AdUnitFormat.BANNER, 1000,
                Enums.AdNetworkName.MOPUB, Enums.AdNetworkName.UNITY);
        List<String> events = new CopyOnWriteArrayList<>();
        BannerAdView banner = shownBanner(events);

        banner.load();
        MediationServer.await(() -> !events.isEmpty());
        assertEquals("loaded", events.get(0));
        assertEquals(1, banner.getChildCount());
        assertEquals(AdState.SHOWING, banner.stateMachine.getState());
        // The count is taken before the impression, so only the events it sends are measured.
        long lineItemEvents = server.count("/api/v1/lineitemevent");
        banner.onBannerImpression();
        banner.onBannerClicked();
        // The impression sends IMPRESSION and AD_SHOWN line item events for the filled item.
        MediationServer.await(() -> events.contains("clicked") && server.count("/api/v1/lineitemevent") >= lineItemEvents + 2);
        // With refresh off, exactly one load ran.
        assertEquals(1, banner.loadCount.get());

        // Destroying removes the ad view and marks the banner destroyed.
        banner.destroy();
        assertEquals(0, banner.getChildCount());
        assertTrue(banner.destroyed.get());
    }

    @Test
    public void aBannerViewThatCannotBeAddedFailsTheLoadOnly() throws Exception {
        server = new MediationServer();
        server.initialize(RuntimeEnvironment.getApplication());
        FakeNetworkAdapter.register(AdNetwork.UNITY, FakeNetworkAdapter.Behaviour.FILL_VIEW_IN_USE);
        server.waterfallResponse = MediationServer.waterfall(Enums.AdUnitFormat.BANNER, 1000, Enums.AdNetworkName.UNITY);
        List<String> events = new CopyOnWriteArrayList<>();
        BannerAdView banner = shownBanner(events);

        // The view already has a parent, so adding it to the banner throws.
        banner.load();
        MediationServer.await(() -> events.contains(LoadError.UNKNOWN.name()));
        // Only the failure is reported: no "loaded" comes before it.
        assertEquals(List.of(LoadError.UNKNOWN.name()), events);
        assertEquals(0, banner.getChildCount());
        // The failed load returns to UNLOADED, from which a new load is allowed.
        assertEquals(AdState.UNLOADED, banner.stateMachine.getState());
    }
}
