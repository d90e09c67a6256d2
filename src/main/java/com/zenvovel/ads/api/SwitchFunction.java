/*
 * Packs eleven operations into one Function1 implementation, with the index fixed at construction
 * choosing which one invoke runs. The argument is cast to the type that case expects, so passing
 * the wrong type fails with ClassCastException. Cases that only configure an OkHttpClient builder
 * return Unit, and the others return the converted value.
 */
package com.zenvovel.ads.api;

import android.location.Location;

import com.android.installreferrer.api.InstallReferrerClient;
import com.zenvovel.ads.extensions.ByteArrayKt;
import com.zenvovel.ads.internal.extensions.LocationExtensionsKt;
import com.zenvovel.ads.network.http.HttpRequestBuilder;
import com.zenvovel.ads.referrer.InstallReferrerManager;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

// Dispatches to one of several single-argument functions, chosen by index
public final class SwitchFunction implements Function1 {
    /**
     * It is set once in the constructor and never changes, so an instance always runs the same
     * branch.
     */
    public final int index;

    public SwitchFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.index) {
            case 0:
                ApiFactory.INSTANCE.configureHttpClient((OkHttpClient.Builder) argument);
                // Function1 must return an object, so a call with no result of its own returns
                // Unit.
                return kotlin.Unit.INSTANCE;
            case 1:
                return ByteArrayKt.formatByte((Byte) argument);
            case 2:
                return LocationExtensionsKt.toLocationInfo((Location) argument);
            case 3:
                return LocationExtensionsKt.toLocationAccuracy((Location) argument);
            case 4:
                return LocationExtensionsKt.toLocationSpeed((Location) argument);
            case 5:
                return LocationExtensionsKt.toLocationTime((Location) argument);
            case 6:
                HttpRequestBuilder.INSTANCE.applyRequestDefaults((OkHttpClient.Builder) argument);
                return kotlin.Unit.INSTANCE;
            case 7:
                try {
                    return ((ResponseBody) argument).bytes();
                } catch (IOException e) {
                    // invoke cannot declare checked exceptions, so an IOException from reading the
                    // whole body is wrapped in an unchecked RuntimeException.
                    throw new RuntimeException(e);
                }
            case 8:
                // Unlike case 7, this hands back the stream without reading the body.
                return ((ResponseBody) argument).byteStream();
            case 9:
                return InstallReferrerManager.INSTANCE.parseReferrerDetails((InstallReferrerClient) argument);
            // Case 10 only tests for null. Any other index returns the argument when it is a Job,
            // otherwise null.
            case 10:
                return Boolean.valueOf(argument == null);
            default:
                return argument instanceof Job ? argument : null;
        }
    }
}
