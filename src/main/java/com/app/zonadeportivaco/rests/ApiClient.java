package com.app.zonadeportivaco.rests;

import java.util.concurrent.TimeUnit;

import okhttp3.g0;
import okhttp3.h0;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    /**
     * bloggerId is joined into the URL path as given, so a null id becomes the text "null" in the
     * path.
     */
    public static ApiInterface createBloggerApi(String bloggerId) {
        okhttp3.logging.a HTTP_LOG_LEVEL = okhttp3.logging.a.NONE;

        // Each call builds a new client and Retrofit instance, so nothing is shared between the
        // returned ApiInterface objects.
        g0 httpClient = new g0();
        httpClient.b(5, TimeUnit.SECONDS);
        httpClient.d(10, TimeUnit.SECONDS);
        httpClient.c(30, TimeUnit.SECONDS);
        httpClient.l = null;

        h0 bloggerClient = new h0(httpClient);

        // Retrofit requires a base URL that ends in "/", so keep the trailing slash after the id.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.googleapis.com/blogger/v3/blogs/" + bloggerId + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(bloggerClient)
                .build();
        return retrofit.create(ApiInterface.class);
    }

    /**
     * This uses the same builder setup and timeouts as createBloggerApi, and only the base URL
     * differs.
     */
    public static ApiInterface createDriveApi() {
        okhttp3.logging.a HTTP_LOG_LEVEL = okhttp3.logging.a.NONE;

        g0 httpClient = new g0();
        httpClient.b(5, TimeUnit.SECONDS);
        httpClient.d(10, TimeUnit.SECONDS);
        httpClient.c(30, TimeUnit.SECONDS);
        httpClient.l = null;

        h0 driveClient = new h0(httpClient);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://drive.google.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(driveClient)
                .build();
        return retrofit.create(ApiInterface.class);
    }

}
