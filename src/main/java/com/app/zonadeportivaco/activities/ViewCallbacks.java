package com.app.zonadeportivaco.activities;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.zonadeportivaco.listener.CompleteListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Small callbacks that capture nothing. Kinds 7, 8 and 9 are the post-sheet completions of the
 * category detail, channel detail / notification detail and channel list screens: nothing needs
 * refreshing there, so they do nothing. Kind 12 pads the settings app bar by the system bars.
 * Kind 13 logs a failed in-app review request.
 */
public final class ViewCallbacks implements CompleteListener, OnApplyWindowInsetsListener, OnFailureListener {
    public final int kind;

    public ViewCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 7, 8 and 9 end here; the method does nothing for any kind.
     */
    @Override
    public final void onComplete() {
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        // The bar draws under the status bar (edge to edge), so its content moves below it. The
        // insets are passed on unconsumed.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Bottom padding is 0, so the bar does not move up for the navigation bar.
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
        return insets;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        // Logged at debug level only; nothing retries the request.
        Log.d("MainActivity", "In-App Review request failed: " + e);
    }
}
