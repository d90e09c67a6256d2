package com.unity3d.mediation.anrmonitor;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.unity3d.mediation.DispatchRunnable;
import com.unity3d.mediation.TaskRunner;
import com.unity3d.mediation.logger.SdkLogger;
import com.unity3d.mediation.reporting.DiagnosticReporter;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Monitors the application's main thread for ANRs (Application Not Responding errors). It is
 * driven by lifecycle start and stop events.
 */
public final class AnrMonitor implements LifecycleObserver {
    public final AnrTimings timings;
    public final DiagnosticReporter reporter;
    public final TaskRunner mainHandlerHolder;
    public final AdvertisingIdFetcher stateHolder;

    public Handler monitorHandler;
    public final AtomicInteger heartbeatCount = new AtomicInteger(0);
    public final AtomicInteger lastHeartbeatCount = new AtomicInteger(0);
    public final AtomicBoolean anrReported = new AtomicBoolean(false);
    public final AtomicInteger recoveryCountdown = new AtomicInteger(0);
    public final AtomicLong lastCheckTime = new AtomicLong(0);

    public AnrMonitor(
            AnrTimings anrTimings,
            TaskRunner mainHandlerHolder,
            AdvertisingIdFetcher stateHolder,
            DiagnosticReporter reporter){
        this.timings = anrTimings;
        this.mainHandlerHolder = mainHandlerHolder;
        this.stateHolder = stateHolder;
        this.reporter = reporter;
    }

    /**
     * Runs on the monitor thread. More than four missed heartbeats, e.g. heartbeatCount 9 against
     * lastHeartbeatCount 4, declares an ANR and switches to recovery checks; otherwise this check
     * is posted again.
     */
    public final void periodicallyMonitorTheMainThread() {

        // The MainThread is considered blocked once the two heartbeat counters differ by more
        // than four.
        int missedHeartbeats = heartbeatCount.get() - lastHeartbeatCount.get();
        if (missedHeartbeats > 4) {
            // The state goes into the fetcher's advertisingId holder. The countdown set next
            // starts at four, so four checks with equal counters are needed before a restart is
            // scheduled.
            stateHolder.advertisingId.set( MonitorState.ANR_DETECTED );
            // An ANR occurred.
            recoveryCountdown.set(4);
            try {
                // With reporting enabled a thread dump is attached and a second event marks the
                // report as sent; otherwise only the bare detection event goes out.
                if (reporter.enabled) {
                    reporter.sendDiagnostics(
                            DiagnosticPayload.EVENT_TYPE_ANR_DETECTED,
                            MapsKt.linkedMapOf(
                                    new Pair<>(
                                            "THREAD_DUMP",
                                            DiagnosticReporter.buildAnrTraceJson())
                                            ));
                    reporter.sendDiagnostics(DiagnosticPayload.EVENT_TYPE_ANR_REPORT_SENT, null);
                } else {
                    reporter.sendDiagnostics(DiagnosticPayload.EVENT_TYPE_ANR_DETECTED, null);
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed so the recovery checks still start.
                SdkLogger.severe("Exception while sending ANR event: ", e);
            }

            // Reset the anrReported flag so the next ANR can be reported.
            anrReported.set(false);

            // Start checking for recovery.
            periodicallyCheckForMainThreadRecovery();
        } else {
            Function0<Unit> monitorTask2 = () -> {
                periodicallyMonitorTheMainThread();
                return Unit.INSTANCE;
            };
            // Without a handler the check is not rescheduled, and monitoring stays stopped until
            // start() runs.
            if( monitorHandler == null ) return;
            monitorHandler.post(
                new DispatchRunnable(this, monitorTask2)
            );
        }
    }


    public final void periodicallyCheckForMainThreadRecovery() {
        Function0<Unit> monitorTask2;
        // Zero or below means the countdown is spent; the restart task then runs after
        // recoveryDelayMillis, which is one minute.
        if (recoveryCountdown.get() <= 0) {
            // Recovery attempts are exhausted: mark the monitor as restarting and schedule the
            // restart task.
            lastCheckTime.set(System.currentTimeMillis());
            stateHolder.advertisingId.set( MonitorState.RESTARTING );
            long delay = timings.recoveryDelayMillis;
            Handler h = monitorHandler;
            if (h != null) {
                h.postDelayed(
                    new AnrMonitorTask(this, 1),
                    delay
                );
            }
        } else {
            // Decrement the countdown when both heartbeat counters are equal.
            int currentHeartbeatCount = heartbeatCount.get();
            int previousHeartbeatCount = lastHeartbeatCount.get();
            // Only a check with unchanged counters counts toward recovery; a changed pair leaves
            // the countdown as it is.
            if( currentHeartbeatCount == previousHeartbeatCount ) {
                recoveryCountdown.decrementAndGet();
            }
            // Schedule the next recovery check.
            monitorTask2 = () -> {
                periodicallyCheckForMainThreadRecovery();
                return Unit.INSTANCE;
            };
            // With no handler neither branch schedules further work, so recovery checking ends
            // here.
            Handler handler = monitorHandler;
            if (handler != null) {
                handler.post(
                    new DispatchRunnable(this, monitorTask2)
                );
            }
        }
    }


    /**
     * stop() runs first so a repeated ON_START does not leave an earlier monitor thread running
     * alongside the new one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void start() {

        // Shutdown any existing instances, if they exist.
        this.stop();

        // First we create our monitorThread, and a handler attached to that thread.
        HandlerThread anrMonitorThread = new HandlerThread("unity_mediation_anr_monitor_thread");
        anrMonitorThread.start();
        // Each start gets a fresh thread and handler; all monitor tasks run on it rather than on
        // the main thread.
        monitorHandler = new Handler(anrMonitorThread.getLooper());


        // Now we have a thread, and a handler for that thread. We can use this handler to do work
        // on our own thread.
        monitorHandler.post(
            new AnrMonitorTask(this, 0)
        );
    }

    /**
     * Also called by start(), including before any thread exists, so each step tolerates a null
     * monitorHandler.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void stop() {
        if( monitorHandler != null ) {
            monitorHandler.removeMessages(0);
        }
        // Pending what-0 messages on mainHandlerHolder.a are cleared as well.
        mainHandlerHolder.handler.removeMessages(0);
        Handler h = monitorHandler;
        if (h != null && h.getLooper() != null) {
            // Quitting ends the monitor thread; monitorHandler keeps referring to it until start()
            // replaces it.
            h.getLooper().quit();
        }
    }

}
