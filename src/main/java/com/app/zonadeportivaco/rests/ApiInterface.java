package com.app.zonadeportivaco.rests;

import com.app.zonadeportivaco.callbacks.CallbackConfig;
import com.app.zonadeportivaco.callbacks.CallbackLabel;
import com.app.zonadeportivaco.callbacks.CallbackPost;
import com.app.zonadeportivaco.callbacks.CallbackPostDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths are relative to the base URL of the Retrofit that creates this interface, so each method
 * only works against its own base:
 * - Blogger v3 blog, "https://www.googleapis.com/blogger/v3/blogs/<blogId>/": getPosts,
 *   getRelatedPosts, searchPosts;
 * - one Blogger v3 post, ".../blogs/<blogId>/posts/<postId>/": getPostDetail;
 * - the Blogger feed, "https://www.blogger.com/feeds/<blogId>/": getLabel;
 * - Drive, "https://drive.google.com/": getConfig.
 * The API key is a plain query parameter chosen by the caller from the stored key list. A null
 * query value (the first page's pageToken) is left out of the URL.
 */
public interface ApiInterface {

    /**
     * A page of posts, e.g. orderBy "published" and maxResults 12; the reply's nextPageToken asks
     * for the next page.
     */
    @GET("posts")
    Call<CallbackPost> getPosts(
            @Query("orderBy") String orderBy,
            @Query("key") String key,
            @Query("maxResults") int maxResults,
            @Query("pageToken") String pageToken
    );

    /**
     * Posts carrying the given label.
     */
    @GET("posts")
    Call<CallbackPost> getRelatedPosts(
            @Query("labels") String labels,
            @Query("orderBy") String orderBy,
            @Query("key") String key
    );

    /**
     * Posts whose title or content holds the query text (Blogger's posts search); the reply comes
     * in one list.
     */
    @GET("posts/search")
    Call<CallbackPost> searchPosts(
            @Query("q") String query,
            @Query("key") String key
    );

    /**
     * "." is the base URL itself, which already names the post.
     */
    @GET(".")
    Call<CallbackPostDetail> getPostDetail(
            @Query("key") String key
    );

    /**
     * The blog's JSON feed; its feed.category list holds every label of the blog.
     */
    @GET("posts/default?alt=json")
    Call<CallbackLabel> getLabel();

    /**
     * Downloads the config file shared on Drive under the given file id.
     */
    @GET("uc?export=download")
    Call<CallbackConfig> getConfig(
            @Query("id") String fileId
    );

}
