package com.zenvovel.ads.okhttp;

import com.zenvovel.ads.network.http.HttpLogger;
import com.zenvovel.ads.network.http.UserAgentInterceptor;

import kotlin.jvm.functions.Function1;

import okhttp3.g0;
import okhttp3.h0;

public final class OkHttpClientFactory {

    public static final OkHttpClientFactory INSTANCE = new OkHttpClientFactory();

    private OkHttpClientFactory() {}

    /**
     * The user agent and logging interceptors go to the builder before block runs, so block comes
     * after them. A null block leaves the builder unchanged.
     */
    public final h0 buildClient(Function1 block) {
        g0 builder = new g0();
        builder.a(UserAgentInterceptor.INSTANCE);
        builder.a(HttpLogger.getLoggingInterceptor());
        if (block != null) {
            block.invoke(builder);
        }
        return new h0(builder);
    }
}
