package com.app.zonadeportivaco.activities;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Completion of MainActivity's in-app review request. A successful request launches the review
 * flow over the activity; a failed one is left to the failure listener.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;
    public final ReviewManager reviewManager;

    public ReviewCompleteListener(Activity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(@NonNull Task<ReviewInfo> task) {
        // getResult is read only on success, because it throws on a failed task.
        if (task.isSuccessful()) {
            // The task returned by launchReviewFlow is not observed.
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
