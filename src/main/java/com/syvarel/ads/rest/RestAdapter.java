/*
 * Builds a Retrofit client for the ApiInterface endpoints: the given URL goes through Tools.decode
 * to become the base URL, and requests run on an OkHttp client with fixed timeouts and Gson for
 * JSON bodies.
 */
package com.syvarel.ads.rest;

import com.syvarel.ads.util.Tools;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {

    public static ApiInterface createAPI(String server_api_url) {
        String API_BASE_URL = Tools.decode(server_api_url);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connecting gives up after 5 s, writing after 10 s and reading after 30 s, so a slow
        // response gets the longest allowance.
        httpClient.connectTimeout(5L, TimeUnit.SECONDS);
        httpClient.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient.readTimeout(30L, TimeUnit.SECONDS);
        // With no cache set, responses are never stored on disk.
        httpClient.cache(null);
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(ApiInterface.class);
    }

}
