package com.app.zonadeportivaco.activities;

import androidx.annotation.NonNull;

import com.app.zonadeportivaco.callbacks.CallbackPostDetail;
import com.app.zonadeportivaco.utils.CacheHelper;
import com.appzonadeportivaco.R;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Post-detail reply of ActivityNotificationDetail. A post is cached under cacheKey and shown. An
 * empty or failed reply moves on to the next API key and asks again, until the last key
 * (lastKeyIndex) has been tried; then the failure is shown.
 */
public final class PostDetailCallback implements Callback<CallbackPostDetail> {

    public final ActivityNotificationDetail activity;
    public final int lastKeyIndex;
    public final String cacheKey;

    public PostDetailCallback(ActivityNotificationDetail activity, int lastKeyIndex, String cacheKey) {
        this.activity = activity;
        this.lastKeyIndex = lastKeyIndex;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onResponse(@NonNull Call<CallbackPostDetail> call, @NonNull Response<CallbackPostDetail> response) {
        CallbackPostDetail post = response.body();
        // Retrofit gives no body for a non-2xx reply, so an error status also moves on to the next
        // key.
        if (post == null) {
            nextKey();
            return;
        }
        // The post is cached before it is shown, so a later open can use the copy.
        CacheHelper.put(cacheKey, post);
        activity.displayPostDetail(post);
        activity.setLoading(false);
    }

    @Override
    public final void onFailure(@NonNull Call<CallbackPostDetail> call, @NonNull Throwable throwable) {
        // A cancelled call ends here: no next key is tried and the loading state is left as it is.
        if (!call.isCanceled()) {
            nextKey();
        }
    }

    private void nextKey() {
        int index = activity.blogPrefs.getApiKeyIndex();
        // Keys are tried in order. For example, with lastKeyIndex 2 and index 0, two more requests
        // run (indices 1 and 2) before the failure shows.
        if (index < lastKeyIndex) {
            // The advanced index is stored before loadPostDetail runs again and stays stored after
            // a success.
            activity.blogPrefs.setApiKeyIndex(index + 1);
            activity.loadPostDetail();
        } else {
            activity.setLoading(false);
            Snackbar.make(activity.parentView, R.string.failed_text, Snackbar.LENGTH_SHORT).show();
        }
    }
}
