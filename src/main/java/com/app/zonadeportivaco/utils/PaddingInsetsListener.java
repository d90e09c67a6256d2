package com.app.zonadeportivaco.utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Turns system-bar insets into padding. In both modes the RelativeLayout gets a bottom padding
 * equal to the bottom bar inset. Mode 0 clears the view's own padding, while other modes pad the
 * view on the left, top and right. The insets are returned without being consumed.
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int mode;
    public final RelativeLayout layout;

    public PaddingInsetsListener(RelativeLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 0:
                androidx.core.graphics.Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(0, 0, 0, 0);
                // With a bottom inset of 48px, the layout's padding becomes 0,0,0,48 and the
                // view's own padding becomes zero.
                this.layout.setPadding(0, 0, 0, systemInsets.bottom);
                return insets;
            default:
                androidx.core.graphics.Insets systemInsets2 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // The view's bottom stays 0 so the bottom inset is applied only once, on the
                // layout.
                view.setPadding(systemInsets2.left, systemInsets2.top, systemInsets2.right, 0);
                this.layout.setPadding(0, 0, 0, systemInsets2.bottom);
                return insets;
        }
    }
}
