/*
 * Holds the shared state of one mediation ad unit and runs its load and show calls. The
 * constructor takes every service from SdkServices.instance and builds a state machine and
 * impression record for this unit. load counts the request with the LoadLimiter, moves the state
 * machine, stamps a new request id and submits two tasks to the executor. show moves the state
 * machine, asks the stored adapter to show and reports the result. The AtomicReference fields hold
 * the adapter, instance holder, network, usage type, line item id and request id that show and
 * failShow read; load sets only the request id here.
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.os.SystemClock;

import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.ad.AdStateMachine;
import com.unity3d.mediation.ad.IllegalAdStateException;
import com.unity3d.mediation.ad.ShowListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.gameinfo.GameInfoService;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.SdkLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.AdAdapter;
import com.unity3d.mediation.mediationadapter.ad.AdapterShowCallback;
import com.unity3d.mediation.reporting.ErrorReporter;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.InstanceHandle;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.tracking.v2.proto.AdUnitEventType;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.utilities.AdvertisingIdProvider;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public abstract class AdUnitBase {

    public final Activity activity;
    public final String adUnitId;
    public final AdUnitFormat format;
    public final InitializationService initializer;
    public final ExecutorService executor;
    public final EventTracker eventTracker;
    public final BiddingTokenSource tokenFetcher;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final GameInfoService gameInfo;
    public final ConfigurationSource configurationSource;
    public final AdRequestHandler waterfallRequestHandler;
    public final AdStateMachine adState;
    public final DiagnosticEventTracker diagnosticEventTracker;
    public final ImpressionRecord impressionRecord;
    public final ErrorReporter reporter;
    public final LoadLimiter loadLimiter;
    public final String packageName;

    /**
     * Read by show and failShow, which cast the held value to InstanceHandle to get its instance
     * id, so any other InstanceHolderBase type fails the cast with ClassCastException.
     */
    public final AtomicReference<InstanceHolderBase> instanceHolderRef;
    public final AtomicReference<AdNetwork> adNetworkRef;
    public final AtomicReference<Enums.UsageType> usageTypeRef;
    /**
     * Set to a new random UUID by each load that gets past the state machine; show sends the
     * current value with its SHOW_CALLED event, so a show is tied to the latest accepted load.
     */
    public final AtomicReference<String> requestIdRef;
    public final AtomicReference<AdAdapter> adAdapterRef;
    public final AtomicReference<String> lineItemIdRef;

    public volatile boolean isLoading;
    public volatile boolean publishImpressionData;

    /**
     * Passed to reportAdUnitShow and set back to 0 after each show that reaches the adapter
     * without throwing.
     */
    public long showStartTime = 0L;

    {
        isLoading = false;
    }

    public AdUnitBase(Activity activity, String adUnitId, AdUnitFormat format) {
        // Each requireNonNull below throws NullPointerException before its field is assigned, so a
        // missing service makes construction fail rather than leave a null field.
        SdkServices services = SdkServices.instance;

        this.adAdapterRef = new AtomicReference<>();
        this.lineItemIdRef = new AtomicReference<>();
        this.adNetworkRef = new AtomicReference<>();
        this.usageTypeRef = new AtomicReference<>();
        this.instanceHolderRef = new AtomicReference<>();
        this.requestIdRef = new AtomicReference<>();

        Objects.requireNonNull(activity);
        this.activity = activity;
        Objects.requireNonNull(adUnitId);
        this.adUnitId = adUnitId;
        this.format = format;
        Objects.requireNonNull(services.initializer);
        this.initializer = services.initializer;
        Objects.requireNonNull(services.executorService);
        this.executor = services.executorService;
        Objects.requireNonNull(services.eventTracker);
        this.eventTracker = services.eventTracker;
        Objects.requireNonNull(services.tokenFetcher);
        this.tokenFetcher = services.tokenFetcher;
        Objects.requireNonNull(services.advertisingIdFetcher);
        this.advertisingIdProvider = services.advertisingIdFetcher;
        Objects.requireNonNull(services.diagnosticEventTracker);
        this.diagnosticEventTracker = services.diagnosticEventTracker;
        // Sent as soon as the diagnostic tracker is assigned, so it goes out even if a later
        // service check throws and the unit is never built.
        diagnosticEventTracker.reportAdUnitCreated(format, adUnitId, null);
        Objects.requireNonNull(services.gameInfo);
        this.gameInfo = services.gameInfo;
        Objects.requireNonNull(services.configurationFetcher);
        this.configurationSource = services.configurationFetcher;
        Objects.requireNonNull(services.waterfallRequestHandler);
        this.waterfallRequestHandler = services.waterfallRequestHandler;
        // Each unit gets its own state machine, so load and show rules apply per adUnitId.
        this.adState = new AdStateMachine(adUnitId);
        this.impressionRecord = new ImpressionRecord();
        this.packageName = activity.getPackageName();
        Objects.requireNonNull(services.errorReporter);
        this.reporter = services.errorReporter;
        Objects.requireNonNull(services.loadLimits);
        this.loadLimiter = services.loadLimits;
    }

    /**
     * Subclasses return the AdapterFactory that turns an AdNetwork into a LineItemAdapter for this
     * unit's format.
     */
    public abstract AdapterFactory getAdapterFactory();

    public final void reportLoadError(long startTime, LoadError e, Throwable t, AdLoadCallback listener) {
        // The listener runs later on the UI thread, while the log line and the diagnostic report
        // happen at once on the calling thread, using the caller's startTime.
        activity.runOnUiThread(
                () -> failLoad(listener, e, t)
        );
        SdkLogger.severe(t.toString(), null);
        diagnosticEventTracker.reportAdUnitLoadFailed(format, adUnitId,
                "00000000-0000-0000-0000-000000000000", e, startTime, null);
    }

    public void load(AdLoadCallback listener) {
        if (listener == null) {
            throw new IllegalArgumentException("You must pass in a valid LoadListener.");
        }
        try {
            // Every call is counted, even one the state machine will reject; only calls made while
            // UNLOADED also add to the unloaded count and face the limit check.
            loadLimiter.countLoad(adUnitId);
            if (adState.getState() == AdState.UNLOADED) {
                loadLimiter.countUnloadedLoad(adUnitId);
                // Runs before adState.load(), so if it throws TooManyLoadRequestsException the
                // state is unchanged and no request id or event is produced.
                loadLimiter.checkLoadLimit(adUnitId);
            }
            adState.load();
            requestIdRef.set(UUID.randomUUID().toString());
            eventTracker.sendAdUnitEvent(adUnitId,
                    AdUnitEventType.AD_UNIT_ACTION_LOAD_CALLED, requestIdRef.get());
            Integer attempts = loadLimiter.loadCounts
                    .get(adUnitId);
            // An adUnitId with no entry in either map reports 0 for that count.
            int attemptCount = attempts == null ? 0 : attempts.intValue();
            Integer fails = loadLimiter.unloadedLoadCounts
                    .get(adUnitId);
            int failCount = fails != null ? fails.intValue() : 0;
            diagnosticEventTracker.reportAdUnitLoad(format, adUnitId,
                    attemptCount, failCount, null);
            // Taken just before the tasks are submitted and handed to AdUnitLoadTask as this
            // load's start time.
            long startTime = SystemClock.elapsedRealtime();
            executor.submit(
                    new com.unity3d.mediation.admobadapter.admob.DispatchTask(
                            this,
                            2
                    )
            );
            executor.submit(
                    new AdUnitLoadTask(
                            this,
                            listener,
                            startTime
                    )
            );
        } catch (IllegalAdStateException e) {

            // A load on an already LOADED unit is reported as success at once, with no new
            // request.
            if (e.state == AdState.LOADED) {
                listener.onLoaded();
            } else {
                // Any refused state other than LOADING or SHOWING is reported as UNKNOWN.
                LoadError loadError = LoadError.UNKNOWN;
                if (e.state == AdState.LOADING) {
                    loadError = LoadError.AD_UNIT_LOADING;
                } else if (e.state == AdState.SHOWING) {
                    loadError = LoadError.AD_UNIT_SHOWING;
                }
                listener.onLoadFailed(loadError, e.getMessage());
            }
        } catch (TooManyLoadRequestsException e) {
            listener.onLoadFailed(LoadError.TOO_MANY_LOAD_REQUESTS, e.getMessage());
        }
    }

    /**
     * Static so it can run from the UI-thread lambda in reportLoadError; the listener gets the
     * throwable's message as its text.
     */
    public static void failLoad(AdLoadCallback listener, LoadError error, Throwable throwable) {
        listener.onLoadFailed(error, throwable.getMessage());
    }

    /**
     * instanceHolderRef must hold an InstanceHandle, because its instance id goes into the report.
     */
    public final void failShow(ShowListener showListener, ShowError error, String reason) {
        // With reason "the mediation ad was null" the text is "Ad failed to show because the
        // mediation ad was null.", used both in the report and for the listener.
        String cause = "Ad failed to show because " + reason + ".";
        diagnosticEventTracker.reportShowFailed(format, adUnitId,
                ((InstanceHandle) instanceHolderRef.get()).configResponse.getInstanceId(),
                lineItemIdRef.get(), adNetworkRef.get(), usageTypeRef.get(), 1, cause);
        // Reset before the listener is called, so the unit is already UNLOADED when onShowFailed
        // runs.
        adState.setState(AdState.UNLOADED);
        showListener.onShowFailed(error, cause);
    }

    public void show(ShowListener showListener, AdapterShowCallback showCallback) {

        // A null listener is still reported to diagnostics, with empty ids and UNKNOWN network and
        // usage type, before the exception is thrown.
        if (showListener == null) {

            String message = "AdUnit with adUnitId: " + adUnitId + " can't be shown. ShowListener is null.";

            diagnosticEventTracker.reportShowFailed(format, adUnitId, "",
                    "", AdNetwork.UNKNOWN,
                    Enums.UsageType.UNKNOWN_USAGE_TYPE,
                    2, message);

            throw new IllegalArgumentException("You must pass in a valid ShowListener.");

        }

        try {
            AdNetwork adNetwork;
            Enums.UsageType usageType;

            // Runs first: a state that cannot show throws IllegalAdStateException here, before any
            // event is sent or the adapter is touched.
            adState.show();

            eventTracker.sendAdUnitEvent(adUnitId,
                    AdUnitEventType.AD_UNIT_ACTION_SHOW_CALLED, requestIdRef.get());

            // With no stored adapter the show ends through failShow, which also puts the unit back
            // to UNLOADED.
            if (adAdapterRef.get() != null) {
                adAdapterRef.get().show(activity, showCallback);
            } else {
                failShow(showListener, ShowError.AD_NOT_LOADED, "the mediation ad was null");
                return;
            }
            InstanceHolderBase meta = this.instanceHolderRef.get();

            adNetwork = this.adNetworkRef.get();
            usageType = usageTypeRef.get();
            // Reported only after the adapter's show call returns without throwing.
            diagnosticEventTracker.reportAdUnitShow(format, adUnitId,
                    ((InstanceHandle) meta).configResponse.getInstanceId(), adNetwork, usageType, showStartTime);
            showStartTime = 0L;
        } catch (IllegalAdStateException e) {

            // A null exception message becomes "UNKNOWN" for both the report and the listener.
            String message = (e.getMessage() != null) ? e.getMessage() : "UNKNOWN";

            diagnosticEventTracker.reportShowFailed(format, adUnitId, "",
                    "", AdNetwork.UNKNOWN,
                    Enums.UsageType.UNKNOWN_USAGE_TYPE,
                    2, message);

            showListener.onShowFailed(ShowError.AD_NOT_LOADED, message);

        } catch (Throwable t) {
            // Any other failure, from the adapter or the reporting above, is handed to a
            // DispatchRunnable on the executor instead of reaching the caller.
            executor.submit(
                    new DispatchRunnable(
                            3,
                            this,
                            t
                    )
            );
        }

    }
}
