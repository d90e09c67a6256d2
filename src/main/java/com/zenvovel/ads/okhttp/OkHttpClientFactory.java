/*
 * Builds OkHttp clients that share a user-agent interceptor and a logging interceptor, and lets
 * the caller adjust the builder before build.
 */
package com.zenvovel.ads.okhttp;

import com.zenvovel.ads.network.http.HttpLogger;
import com.zenvovel.ads.network.http.UserAgentInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    private OkHttpClientFactory() {}

    public final OkHttpClient buildClient(Function1<? super OkHttpClient.Builder, Unit> block) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The shared interceptors are added before block runs, so interceptors the block adds come
        // after them; a null block yields a client with only these two.
        builder.addInterceptor(UserAgentInterceptor.INSTANCE);
        builder.addInterceptor(HttpLogger.getLoggingInterceptor());
        if (block != null) {
            block.invoke(builder);
        }
        return builder.build();
    }
}
