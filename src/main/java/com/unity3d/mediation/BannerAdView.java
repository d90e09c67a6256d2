package com.unity3d.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.mediation.ad.AdStateMachine;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.EventTrackerBase;
import com.unity3d.mediation.tracking.InstanceHandle;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.tracking.RequestInfo;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.utilities.AdvertisingIdProvider;
import com.unity3d.mediation.utilities.ViewVisibilityTracker;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A banner ad unit and the view that shows it. load() waits for SDK initialization if needed,
 * then on the SDK's pool fetches the configuration and runs the banner waterfall; the filled
 * banner's view is added to this view and reported through the listener. While refreshIntervalMillis
 * is above 0, the waterfall runs again that long after each load (only while the activity is
 * resumed) and the listener hears onBannerAdViewRefreshed. destroy() stops all of it.
 * <p>
 * The loaded banner ad reports back through onBannerViewReady/onBannerViewFailed (its view),
 * onBannerImpression and onBannerClicked. The work itself is done by BannerActionRunnable (by kind),
 * BannerRefreshTask, BannerFailureRunnable, d (load outcome), BannerLoadCallback, BannerFillTask,
 * BannerShowRunnable and BannerAdRunnable.
 */
public final class BannerAdView extends FrameLayout {
    /** Number of BannerAdView instances created in this process. */
    public static int instanceCount;

    public final String adUnitId;
    public final BannerSize size;
    public final Context appContext;
    /**
     * Default of 30,000 ms, so 30 seconds. loadAd reads this field when it starts, and refresh
     * uses the interval passed to it.
     */
    public long refreshIntervalMillis = 30000L;

    public final ExecutorService executor;
    public final TaskRunner taskRunner;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final EventTrackerBase eventTracker;
    public final DiagnosticEventTracker diagnosticEventTracker;
    public final GameInfoService gameInfo;
    public final ConfigurationFetcher configurationFetcher;
    public final HeaderBiddingTokenFetcher tokenFetcher;
    public final InitializationService initializer;
    /** Runs waterfalls on the SDK's pool. */
    public final AdRequestHandler waterfallRequestHandler;
    /** Creates banner adapters, bound to this view through its holder. */
    public final AdRequestHandler requestHandler;
    public final ActivityLifecycleTracker lifecycleTracker;
    public final AdStateMachine stateMachine;
    public final ImpressionRecord impressionRecord = new ImpressionRecord();

    /** What the current banner was filled by, for its line item events. */
    public final AtomicReference<String> lineItemId = new AtomicReference<>();
    public final AtomicReference<AdNetwork> adNetwork = new AtomicReference<>();
    public final AtomicReference<Enums.UsageType> usageType = new AtomicReference<>();
    public final AtomicReference<InstanceHolderBase> instanceHolder = new AtomicReference<>();
    public final AtomicReference<String> requestId = new AtomicReference<>();
    /** Load count of the shown banner (1 first load, 2 and up refreshes) once its impression came. */
    public final AtomicInteger loadCount = new AtomicInteger(0);
    /** Load count of the last banner view that was added. */
    public final AtomicInteger shownLoadCount = new AtomicInteger(0);
    public final AtomicReference<ViewVisibilityTracker> visibilityTracker = new AtomicReference<>();
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    public volatile IBannerAdViewListener listener;
    public volatile boolean publishImpressionData;
    public volatile RequestInfo diagnosticsEventExtras;
    /** Released when the current load has ended; impressions wait for it. */
    public volatile CountDownLatch impressionLatch;
    public volatile DelayedImpressionTimer refreshTimer;
    public volatile BannerAdCallback bannerAd;
    public volatile long lastLoadTime;

    /** Needs UnityMediation.initialize to have been called (it may still be running). */
    public BannerAdView(Activity activity, String adUnitId, BannerSize size) {
        super(activity);
        SdkServices services = SdkServices.instance;
        // This counts every construction, even when load() is never called.
        instanceCount++;
        this.adUnitId = adUnitId;
        this.size = size;
        // Preferences are read later through the application context, not the activity.
        this.appContext = activity.getApplicationContext();
        this.executor = services.executorService;
        this.taskRunner = services.taskRunner;
        this.advertisingIdProvider = services.advertisingIdFetcher;
        this.eventTracker = services.eventTracker;
        this.diagnosticEventTracker = services.diagnosticEventTracker;
        this.gameInfo = services.gameInfo;
        this.configurationFetcher = services.configurationFetcher;
        this.tokenFetcher = services.tokenFetcher;
        this.initializer = services.initializer;
        this.waterfallRequestHandler = services.waterfallRequestHandler;
        // Each view gets its own handler, bound to it through BannerHolder. The waterfall handler
        // is the shared one from SdkServices.
        this.requestHandler = new AdRequestHandler(services.diagnosticEventTracker, services.eventTracker, new BannerHolder(this));
        this.lifecycleTracker = new ActivityLifecycleTracker(services.activityTracker, activity);
        this.stateMachine = new AdStateMachine(adUnitId);
        // Reported once per view at construction, before any load.
        diagnosticEventTracker.reportAdUnitCreated(AdUnitFormat.AD_UNIT_FORMAT_BANNER, adUnitId, null);
    }

    public void setListener(IBannerAdViewListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public RequestInfo getDiagnosticsEventExtras() {
        return diagnosticsEventExtras;
    }

    public void setDiagnosticsEventExtras(RequestInfo extras) {
        this.diagnosticsEventExtras = extras;
    }

    /** Starts a load now, or once initialization completes; ignored after destroy(). */
    public void load() {
        if (destroyed.get()) {
            return;
        }
        // Before INITIALIZED, whether initialization is running or not yet started, the load waits
        // in the initializer's listener list. Each such call adds one more listener.
        if (initializer.state.get() == InitializationState.INITIALIZED) {
            startLoad(listener);
        } else {
            initializer.addListener(new BannerInitListener(this));
        }
    }

    public void startLoad(IBannerAdViewListener listener) {
        // load() passes the current field, so on that path the listener stays the same.
        this.listener = listener;
        // LOADING is set before any work is queued, so both runnables below already see it.
        stateMachine.setState(AdState.LOADING);
        // Kind 4 goes to the pool and kind 0 runs here on the caller's thread, so their order
        // against each other is not fixed.
        executor.submit(new BannerActionRunnable(this, 4));
        new BannerActionRunnable(this, 0).run();
    }

    /** Removes the banner and stops refreshing; the view cannot load again. */
    public void destroy() {
        // Kind 6 runs on the caller's thread.
        new BannerActionRunnable(this, 6).run();
    }

    /** Runs on the pool (BannerActionRunnable, kind 2): fetches the configuration and starts the first waterfall. */
    public void loadAd() {
        // Refreshes read this field through runWaterfall, so they reuse the id of the last loadAd.
        requestId.set(java.util.UUID.randomUUID().toString());
        // Initialization stores scrub_pii in this same file. It reads as false until that has
        // happened.
        boolean scrubPii = appContext.getSharedPreferences(DataPrivacy.PREFERENCES, 0).getBoolean("scrub_pii", false);
        AdObjectData adObjectData = new AdObjectData(AdUnitFormat.AD_UNIT_FORMAT_BANNER, adUnitId, gameInfo.packageName,
                DataPrivacy.getSettings(appContext), scrubPii, diagnosticsEventExtras, requestHandler);
        // Each load gets a new latch, so a latch that an earlier load released does not let this
        // load's impressions through.
        impressionLatch = new CountDownLatch(1);
        Sdk.ConfigurationResponse configuration;
        try {
            configuration = configurationFetcher.fetchConfiguration(adObjectData, requestId.get(),
                    tokenFetcher.fetchTokens(adUnitId));
        } catch (LoadException e) {
            // A configuration failure is reported as load 1 with a null waterfall, configuration
            // and holder.
            handleLoadFailure(null, null, adObjectData, null, refreshIntervalMillis, 1, e.loadError, e.getMessage());
            return;
        }
        publishImpressionData = configuration.getEnableImpressionReporting();
        InstanceHandle handle = new InstanceHandle(configuration);
        // This is set before the waterfall, so instanceId() already reports the new configuration.
        instanceHolder.set(handle);
        runWaterfall(new WaterfallBuilder(configuration).build(), configuration, adObjectData, handle, refreshIntervalMillis, 1);
    }

    /** Refresh (BannerRefreshTask): runs the same configuration's waterfall again, one load count on. */
    public void refresh(Waterfall waterfall, Sdk.ConfigurationResponse configuration, AdObjectData adObjectData,
                        InstanceHolderBase holder, long interval) {
        if (destroyed.get()) {
            return;
        }
        impressionLatch = new CountDownLatch(1);
        // Counts on from the last added view. For example, shown load 3 makes this load 4.
        runWaterfall(waterfall, configuration, adObjectData, holder, interval, shownLoadCount.get() + 1);
    }

    private void runWaterfall(Waterfall waterfall, Sdk.ConfigurationResponse configuration, AdObjectData adObjectData,
                              InstanceHolderBase holder, long interval, int count) {
        BannerLoadCallback callback = new BannerLoadCallback(count, interval, this, adObjectData, configuration, holder,
                waterfall, requestId.get());
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        waterfallRequestHandler.loadWaterfall(waterfall, callback, adObjectData, holder, requestId.get(), SystemClock.elapsedRealtime(), count);
    }

    /** A load that ended without a banner: a first load fails, a refresh keeps the banner up. */
    public void handleLoadFailure(Waterfall waterfall, Sdk.ConfigurationResponse configuration, AdObjectData adObjectData,
                                  InstanceHolderBase holder, long interval, int count, LoadError error, String message) {
        new d(this, count, interval, waterfall, configuration, adObjectData, holder, error, message).run();
    }

    /** Makes ad the current banner; the one it replaces gets its COMPLETE event. */
    public void setBannerAd(BannerAdCallback ad) {
        BannerAdCallback previous = bannerAd;
        bannerAd = ad;
        // Only a real replacement clears the views and queues kind 5. The first ad, or the same ad
        // set again, changes nothing else.
        if (previous != null && previous != ad) {
            // Runs on the caller's thread. BannerAdapterSwap calls this on the main thread.
            removeAllViews();
            executor.submit(new BannerActionRunnable(this, 5));
        }
    }

    /** Called by the banner ad with its view; the view is shown on the main thread. */
    public void onBannerViewReady(BannerShowParams params, View view) {
        new d(params, view, params.waterfall, params.configuration, params.adObjectData, params.instanceHolder,
                params.refreshIntervalMillis, params.loadCount, params.requestId).run();
    }

    /** Called by the banner ad when it could not make its view. */
    public void onBannerViewFailed(BannerShowParams params, LoadError error, String message) {
        handleLoadFailure(params.waterfall, params.configuration, params.adObjectData, params.instanceHolder,
                params.refreshIntervalMillis, params.loadCount, error, message);
    }

    public void onBannerImpression() {
        // Impression work goes to the pool, where it may wait on impressionLatch. Clicks go to the
        // main thread instead.
        executor.submit(new BannerActionRunnable(this, 3));
    }

    public void onBannerClicked() {
        taskRunner.post(new BannerActionRunnable(this, 1));
    }

    /** BannerActionRunnable, kind 3: the impression counts for the load whose view is shown. */
    public void reportImpression() {
        // Taken from the added view's count, so an impression of refresh 2 records 2.
        loadCount.set(shownLoadCount.get());
        new BannerAdRunnable(new BannerHolder(this), 0).run();
    }

    /** BannerActionRunnable, kind 1 (main thread): tells the listener, then sends the click diagnostic. */
    public void reportClick() {
        if (listener != null) {
            new BannerAdRunnable(new BannerHolder(this), 1).run();
        }
        // The click diagnostic is queued whether or not a listener is set.
        executor.submit(new BannerAdRunnable(new BannerHolder(this), 2));
    }

    /** BannerActionRunnable, default kind (main thread): a loaded banner that reaches a window is SHOWING. */
    public void markShowing() {
        // Only LOADED moves to SHOWING. Any other state, or a view without a window, stays as it
        // is.
        if (stateMachine.getState() == AdState.LOADED && isAttachedToWindow()) {
            stateMachine.setState(AdState.SHOWING);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Kind 8 runs after super, on the thread that attached the view.
        new BannerActionRunnable(this, 8).run();
    }

    /** The instance id of the current configuration, or null before one was fetched. */
    public String instanceId() {
        InstanceHolderBase holder = instanceHolder.get();
        // null until loadAd has stored a holder.
        return holder == null ? null : holder.configResponse.getInstanceId();
    }
}
