/*
 * Puts a loaded banner on screen. It sets up a visibility tracker that starts and stops as the
 * view is attached to and detached from a window, then adds the view to the BannerAdView. If
 * adding fails, it sends the failure to the load failure path. Otherwise it tells the listener the
 * banner loaded or refreshed, and moves the state machine to SHOWING when the banner is already
 * attached.
 */
package com.unity3d.mediation;

import android.view.View;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.utilities.ViewVisibilityTracker;
import com.unity3d.mediation.waterfallservice.Waterfall;

/**
 * Runnable that adds a loaded banner view to its {@link BannerAdView} and notifies the banner listener.
 */
public final class BannerShowRunnable implements Runnable {
    /**
     * Banner Show Params used to create BannerShowRunnable
     */
    public final BannerShowParams bannerShowParams;
    public final View view;
    public final Waterfall waterfall;
    public final Sdk.ConfigurationResponse configuration;
    public final InstanceHolderBase instanceHolder;
    public final long refreshIntervalMillis;
    public final AdObjectData adObjectData;
    public final int loadCount;

    /**
     * BannerShowRunnable constructor
     */
    public BannerShowRunnable(@NonNull BannerShowParams bannerShowParams, @NonNull View view, @NonNull Waterfall waterfall, @NonNull Sdk.ConfigurationResponse configuration, @NonNull AdObjectData adObjectData, @NonNull InstanceHolderBase instanceHolder, long refreshIntervalMillis, int loadCount) {
        this.bannerShowParams = bannerShowParams;
        this.view = view;
        this.waterfall = waterfall;
        this.configuration = configuration;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.loadCount = loadCount;
    }

    @Override
    public void run() {
        final int loadCount = this.loadCount;
        final ViewVisibilityTracker viewVisibilityTracker = new ViewVisibilityTracker(view);
        final ViewAttachListener attachListener = new ViewAttachListener(viewVisibilityTracker);
        // The attach listener is registered before the view is added, so an attach that happens
        // during addView already starts tracking.
        view.addOnAttachStateChangeListener(attachListener);

        BannerAdView bannerAdView = bannerShowParams.bannerAdView;
        bannerAdView.visibilityTracker.set(viewVisibilityTracker);

        try {
            bannerAdView.addView(view);
        } catch (Exception e) {
            com.unity3d.mediation.logger.SdkLogger.severe("BannerAdView show failure.", e);
            // The load inputs held by this runnable are passed back, so the failure path has
            // everything it needs, with UNKNOWN as the error type and the exception message as the
            // detail.
            bannerAdView.handleLoadFailure(waterfall, configuration, adObjectData, instanceHolder, refreshIntervalMillis, loadCount, LoadError.UNKNOWN, e.getMessage());
            // The failure has been reported; the banner was not added, so no success follows.
            return;
        }

        IBannerAdViewListener listener = bannerAdView.listener;

        if (listener != null) {
            // A load count of 2 or more is a refresh and calls onBannerAdViewRefreshed. A count of
            // 1 or lower reports the first load.
            if (loadCount > 1) {
                listener.onBannerAdViewRefreshed(bannerAdView, null, null);
            } else {
                listener.onBannerAdViewLoaded(bannerAdView);
            }
        }

        // If the banner is not yet in a window, the state is left unchanged here.
        if (bannerAdView.isAttachedToWindow()) {
            bannerAdView.stateMachine.setState(AdState.SHOWING);
        }
    }
}
