package com.unity3d.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the instantiation, tracking and diagnostics services on one 127.0.0.1 server. It
 * answers /v1/initialize with initResponse and /v1/waterfall with waterfallResponse, records the
 * path of every request and answers other posts with trackingStatus.
 */
public final class MediationServer {
    public final HttpServer server;
    public final String url;
    /**
     * The handler runs on the server's thread while the test reads these lists, so they must
     * tolerate concurrent reads and appends.
     */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final List<byte[]> bodies = new CopyOnWriteArrayList<>();
    public volatile Sdk.InitializationResponse initResponse;
    public volatile Sdk.ConfigurationResponse waterfallResponse;
    public volatile int trackingStatus = 200;

    public MediationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Built from the port actually bound, so every host name in initResponse points back at
        // this server.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        initResponse = Sdk.InitializationResponse.newBuilder()
                .setHostNames(Sdk.HostNames.newBuilder().setWaterfallInstantiationHostname(url)
                        .setTrackingHostname(url).setDiagnosticEventHostname(url).setS2SHostname(url))
                .build();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            bodies.add(exchange.getRequestBody().readAllBytes());
            // A test that makes the SDK ask for /v1/waterfall must set waterfallResponse first;
            // every other path gets an empty body.
            byte[] reply = path.equals("/v1/initialize") ? initResponse.toByteArray()
                    : path.equals("/v1/waterfall") ? waterfallResponse.toByteArray() : new byte[0];
            // Every /v1/ path answers 200, so trackingStatus only applies elsewhere; a length of
            // -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(path.startsWith("/v1/") ? 200 : trackingStatus, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    /** A waterfall of one line item per network, in this order, each with the given timeout. */
    public static Sdk.ConfigurationResponse waterfall(Enums.AdUnitFormat format, long timeoutMillis, Enums.AdNetworkName... networks) {
        Sdk.ConfigurationResponse.Waterfall.Builder waterfall = Sdk.ConfigurationResponse.Waterfall.newBuilder()
                .setWaterfallId("wf-1");
        for (Enums.AdNetworkName network : networks) {
            waterfall.addLineItems(Sdk.ConfigurationResponse.LineItem.newBuilder().setLineItemId("li-" + network)
                    .setAdNetwork(network).setLoadTimeoutInMilliseconds(timeoutMillis)
                    .setLineItemUsageType(Enums.UsageType.TRADITIONAL));
        }
        return Sdk.ConfigurationResponse.newBuilder().setInstanceId("instance-1").setEnableImpressionReporting(true)
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder().setAdUnitFormat(format)
                        .setAdUnitName("unit").setWaterfall(waterfall))
                .build();
    }

    /** Lets the main looper run until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Ten seconds as an absolute deadline, checked before each round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // Runs main-looper tasks due within the next 20 ms; the sleep then lets the server and
            // background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the SDK against this server and waits until it is initialized. */
    public void initialize(android.content.Context context) {
        // Drops the previous test's services so initialization starts from scratch.
        SdkServices.instance = null;
        // No Play services here: the advertising id service cannot be bound.
        shadowOf((android.app.Application) context.getApplicationContext())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Must be set before initialize so the SDK reaches this server.
        System.setProperty("unity.mediation.instantiation.url", url);
        UnityMediation.initialize(context, InitializationConfiguration.builder().setGameId("game-1").build());
        await(() -> UnityMediation.getInitializationState() == InitializationState.INITIALIZED);
    }

    public long count(String path) {
        // Compares whole paths; getPath never holds the query.
        return paths.stream().filter(path::equals).count();
    }
}
