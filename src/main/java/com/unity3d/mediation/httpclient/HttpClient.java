package com.unity3d.mediation.httpclient;

import com.unity3d.mediation.tracking.TrackingCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts protobuf bodies to the mediation services. post waits for the response, which the caller
 * must close; postAsync hands the response or the failure to a TrackingCallback on OkHttp's
 * dispatcher thread.
 */
public final class HttpClient {
    public static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");

    /**
     * One client serves all calls, so they share its connection pool. Connect and read each give
     * up after 10 seconds.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public Response post(byte[] body, String url) throws IOException {
        // execute blocks the calling thread, so this must not run on the main thread.
        return client.newCall(request(body, url)).execute();
    }

    public void postAsync(byte[] body, String url, TrackingCallback callback) {
        client.newCall(request(body, url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every HTTP status arrives here, error statuses included. onFailure receives only
                // failures where no response came back, such as timeouts.
                callback.onSuccess(response);
            }
        });
    }

    private static Request request(byte[] body, String url) {
        return new Request.Builder().url(url).post(RequestBody.create(body, PROTOBUF)).build();
    }
}
