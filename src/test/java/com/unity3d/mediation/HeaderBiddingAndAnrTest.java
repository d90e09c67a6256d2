package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher;
import com.unity3d.mediation.anrmonitor.AnrMonitor;
import com.unity3d.mediation.anrmonitor.AnrTimings;
import com.unity3d.mediation.anrmonitor.MonitorState;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.reporting.DiagnosticReporter;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HeaderBiddingAndAnrTest {
    private MediationServer server;
    private SdkServices services;

    @Before
    public void startServices() throws Exception {
        server = new MediationServer();
        server.initialize(RuntimeEnvironment.getApplication());
        // The instance set up by initialize, used to build the objects under test.
        services = SdkServices.instance;
    }

    @After
    public void stopServices() {
        server.server.stop(0);
        SdkServices.instance = null;
    }

    /**
     * paths and bodies are parallel lists: bodies.get(i) is the request sent to paths.get(i).
     */
    private List<DiagnosticEvents.DiagnosticsEvent> diagnostics() throws Exception {
        List<DiagnosticEvents.DiagnosticsEvent> events = new ArrayList<>();
        for (int i = 0; i < server.paths.size(); i++) {
            if (server.paths.get(i).equals("/api/v2/diagnostic")) {
                events.add(DiagnosticEvents.DiagnosticsEvent.parseFrom(server.bodies.get(i)));
            }
        }
        return events;
    }

    @Test
    public void tokenFetchGivesUpOnSilentAdapterAtTheTimeout() throws Exception {
        HeaderBiddingTokenFetcher fetcher = services.tokenFetcher;
        // Shortened so the test runs quickly; the check below relies on this value.
        fetcher.timeoutMs = 150;
        fetcher.adapters.put("UNITY", new NetworkAdapter(RuntimeEnvironment.getApplication(), null, AdNetwork.UNITY));
        long start = System.currentTimeMillis();
        // Unity Ads never hands out a token here, so the fetch returns empty after the timeout.
        assertTrue(fetcher.fetchTokens("unit").isEmpty());
        long took = System.currentTimeMillis() - start;
        // The upper bound shows the fetch stops at the timeout instead of waiting longer.
        assertTrue(took >= 150 && took < 2000);
        MediationServer.await(() -> server.count("/api/v2/diagnostic") > 0);
        DiagnosticEvents.DiagnosticsEvent event = diagnostics().get(0);
        assertEquals(DiagnosticPayload.EVENT_TYPE_GET_HB_TOKEN_FAILED, event.getEventType());
        assertEquals("HEADER_BIDDING_TOKEN_ERROR_AD_NETWORK_TIMED_OUT", event.getStringValuesOrThrow("ERROR_TYPE"));
    }

    @Test
    public void anrMonitorReportsAMainThreadThatStopsAnswering() throws Exception {
        AdvertisingIdFetcher state = new AdvertisingIdFetcher();
        // The monitor reads and sets its state through this reference, starting at MONITORING.
        state.advertisingId = new AtomicReference<>(MonitorState.MONITORING);
        DiagnosticReporter reporter = new DiagnosticReporter(true, services.urls, services.gameInfo,
                services.httpClient, services.adMobInfo, services.deviceInfo);
        AnrMonitor monitor = new AnrMonitor(new AnrTimings(), new TaskRunner(), state, reporter);
        monitor.start();
        // While the main looper runs, every heartbeat is answered.
        long healthyUntil = System.currentTimeMillis() + 2500;
        MediationServer.await(() -> System.currentTimeMillis() > healthyUntil);
        // A healthy main thread leaves the state unchanged.
        assertEquals(MonitorState.MONITORING, state.advertisingId.get());
        // Blocked (this test thread is the main thread, and time moves on without it running),
        // five missed heartbeats make an ANR.
        long end = System.currentTimeMillis() + 9000;
        while (state.advertisingId.get() != MonitorState.ANR_DETECTED && System.currentTimeMillis() < end) {
            // Advancing the shadow clock counts time as passed for the monitor, and the sleep
            // gives its thread a turn.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The loop gives up after nine seconds of real time, so a monitor that never detects fails
        // here.
        assertEquals(MonitorState.ANR_DETECTED, state.advertisingId.get());
        MediationServer.await(() -> server.count("/api/v2/diagnostic") >= 2);
        // Stopped only after both reports are counted at the server.
        monitor.stop();
        // The two reports are sent on their own threads and may arrive in either order.
        List<DiagnosticEvents.DiagnosticsEvent> sent = diagnostics();
        DiagnosticEvents.DiagnosticsEvent detected = sent.stream()
                .filter(event -> event.getEventType() == DiagnosticPayload.EVENT_TYPE_ANR_DETECTED).findFirst().get();
        assertTrue(detected.getExtraDataOrThrow("THREAD_DUMP").contains("threadList"));
        assertTrue(sent.stream().anyMatch(event -> event.getEventType() == DiagnosticPayload.EVENT_TYPE_ANR_REPORT_SENT));
    }

    @Test
    public void aFailingIdentifierServiceLeavesTheCallerUninterrupted() {
        // The service binds at once, but every call to it fails.
        Binder failingService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("identifier service failed");
            }
        };
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                // The connection is made inside bindService, so the fetch sees a bound service at
                // once.
                connection.onServiceConnected(new ComponentName("com.google.android.gms", "Identifier"), failingService);
                return true;
            }

            @Override
            public void unbindService(ServiceConnection connection) { }
        };
        AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher();
        fetcher.advertisingId = new AtomicReference<>();
        fetcher.fetchAdvertisingId(context);
        // A failing service leaves the id unset.
        assertEquals(null, fetcher.advertisingId.get());
        // Thread.interrupted() also clears the flag, so a leftover interrupt cannot leak into
        // later tests.
        assertFalse(Thread.interrupted());
    }
}
