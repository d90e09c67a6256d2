package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.mediation.httpclient.HttpClient;
import com.unity3d.mediation.logger.SdkLogger;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.tracking.TrackingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import kotlin.Unit;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class RetryManagerTest {

    @Test
    public void failedUploadsAreRetriedUpToTheLimitWithCappedBackoff() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        // Collects every logged message so the retry delays can be read back.
        SdkLogger.LOGGER.addHandler(new Handler() {
            @Override public void publish(LogRecord record) { log.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        MediationServer server = new MediationServer();
        // /api/v1/adunitevent does not start with /v1/, so it gets this 500.
        server.trackingStatus = 500;
        RetryManager retryManager = new RetryManager();
        // One retry on top of the first try, which is why two posts are expected.
        retryManager.setMaxAttempts(1);
        HttpClient httpClient = new HttpClient();
        CountDownLatch failed = new CountDownLatch(1);
        TrackingCallback callback = new TrackingCallback() {
            @Override public void onSuccess(Response response) { }
            @Override public void onFailure(Exception exception) { failed.countDown(); }
        };
        // With one retry allowed the event is posted twice, 2 s apart, then given up.
        retryManager.invokeWithRetry(retrying -> {
            httpClient.postAsync(new byte[0], server.url + "/api/v1/adunitevent", retrying);
            return Unit.INSTANCE;
        }, "event", callback, 2);
        // onFailure runs only once the retries are used up.
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertEquals(2, server.count("/api/v1/adunitevent"));
        assertTrue(log.stream().anyMatch(m -> m.contains("attempt[1] tag[event] error[500") && m.endsWith("retryingIn[2000 millis]")));
        // The delay doubles per attempt and stops at 30 s: attempt 4 waits 16 s, attempt 5 30 s.
        retryManager.setMaxAttempts(5);
        // Attempt numbers are passed directly, so no waiting happens. The delay is 1000 ms times 2
        // to the attempt: 2 to the 5th is 32 s, above the 30 s cap.
        retryManager.scheduleRetry(retrying -> Unit.INSTANCE, "late", callback, 2, 4, "e");
        retryManager.scheduleRetry(retrying -> Unit.INSTANCE, "late", callback, 2, 5, "e");
        assertTrue(log.contains("RetryManager: Request failed - attempt[4] tag[late] error[e] retryingIn[16000 millis]"));
        assertTrue(log.contains("RetryManager: Request failed - attempt[5] tag[late] error[e] retryingIn[30000 millis]"));
        // Stops at once, without waiting for open exchanges.
        server.server.stop(0);
    }

    @Test
    public void theThreadOfARetryEndsOnceTheRetryHasRun() throws Exception {
        AtomicReference<Thread> retryThread = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        TrackingCallback callback = new TrackingCallback() {
            @Override public void onSuccess(Response response) { }
            @Override public void onFailure(Exception exception) { }
        };
        // Attempt 0 waits 1 s.
        new RetryManager().scheduleRetry(retrying -> {
            retryThread.set(Thread.currentThread());
            ran.countDown();
            return Unit.INSTANCE;
        }, "thread", callback, 2, 0, "e");
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        // Bounded join, so a thread that never ends fails the check instead of hanging the run.
        retryThread.get().join(5000);
        assertFalse(retryThread.get().isAlive());
    }
}
