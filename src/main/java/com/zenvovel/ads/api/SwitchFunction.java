package com.zenvovel.ads.api;

import android.location.Location;

import com.zenvovel.ads.extensions.ByteArrayKt;
import com.zenvovel.ads.internal.extensions.LocationExtensionsKt;
import com.zenvovel.ads.network.http.HttpClient;
import com.zenvovel.ads.network.http.HttpResponses;
import com.zenvovel.ads.referrer.InstallReferrerManager;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.x;

import okhttp3.g0;
import okhttp3.x0;

// Dispatches to one of several single-argument functions, chosen by index
public final class SwitchFunction implements Function1 {
    public final int index;

    public SwitchFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The index fixes which function runs. The argument is cast to that function's input type,
        // so a mismatched argument throws ClassCastException.
        switch (this.index) {
            case 0:
                return NetworkManager.configureHttpClient((g0) obj);
            case 1:
                return ByteArrayKt.formatByte((Byte) obj);
            case 2:
                return LocationExtensionsKt.toLocationInfo((Location) obj);
            case 3:
                return LocationExtensionsKt.toLocationAccuracy((Location) obj);
            case 4:
                return LocationExtensionsKt.toLocationSpeed((Location) obj);
            case 5:
                return LocationExtensionsKt.toLocationTime((Location) obj);
            case 6:
                return HttpClient.configureRequest$lambda$2((g0) obj);
            case 7:
                return HttpResponses.toBytes((x0) obj);
            case 8:
                return HttpResponses.toInputStream((x0) obj);
            case 9:
                return InstallReferrerManager.readReferrer$lambda$0((com.android.installreferrer.api.a) obj);
            // Case 10 only tests for null. Any other index returns the argument when it is an x,
            // otherwise null.
            case 10:
                return Boolean.valueOf(obj == null);
            default:
                return obj instanceof x ? (x) obj : null;
        }
    }
}
