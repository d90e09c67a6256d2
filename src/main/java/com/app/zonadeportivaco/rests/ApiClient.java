/*
 * Builds Retrofit clients that decode JSON responses with Gson. One client is rooted at a
 * blog-specific path under the Blogger base URL, and the other at the Drive base URL. Each create
 * call builds a new OkHttpClient with the same timeouts and no cache. Each call also reads its
 * base URL from a system property at that moment, so a property set before the call takes effect.
 */
package com.app.zonadeportivaco.rests;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    /**
     * Base URLs of the three servers, as the app ships them. A system property of the given name
     * points a run or a test at another server (e.g. the stand-in on 127.0.0.1).
     */
    public static String bloggerUrl() {
        return System.getProperty("blogger.url", "https://www.googleapis.com/blogger/v3/blogs/");
    }

    public static String feedsUrl() {
        return System.getProperty("feeds.url", "https://www.blogger.com/feeds/");
    }

    public static String driveUrl() {
        return System.getProperty("drive.url", "https://drive.google.com/");
    }

    public static ApiInterface createBloggerApi(String bloggerId) {
        HttpLoggingInterceptor.Level HTTP_LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connecting may take up to 5 s. Writing and reading may each pause up to 10 s and 30 s,
        // and a longer pause fails the request.
        httpClient.connectTimeout(5, TimeUnit.SECONDS);
        httpClient.writeTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        // No response cache is set, so every request goes to the server.
        httpClient.cache(null);

        OkHttpClient bloggerClient = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(bloggerUrl() + bloggerId + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(bloggerClient)
                .build();
        // Returns a proxy whose ApiInterface methods issue the requests.
        return retrofit.create(ApiInterface.class);
    }

    public static ApiInterface createDriveApi() {
        HttpLoggingInterceptor.Level HTTP_LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(5, TimeUnit.SECONDS);
        httpClient.writeTimeout(10, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.cache(null);

        OkHttpClient driveClient = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(driveUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(driveClient)
                .build();
        return retrofit.create(ApiInterface.class);
    }

}
