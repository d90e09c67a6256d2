/*
 * Binds the fullscreen ad layout, which has only two required children: the ad container and the
 * close button. Both inflate methods funnel into bind, which checks adFrame first and then
 * buttonClose and throws on the first one it cannot find.
 */
package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenvovel.ads.core.R;

/**
 * Views of zenvovel_activity_fullscreen. Here buttonClose is a FrameLayout, not the CardView used
 * in the app-open layout.
 */
public final class FullscreenAdBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final FrameLayout buttonClose;

  private FullscreenAdBinding(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static FullscreenAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FullscreenAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // so bind gets the inflated view, not the parent.
    View root = inflater.inflate(R.layout.zenvovel_activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullscreenAdBinding bind(View rootView) {
    // The labeled block lets a failed lookup jump straight to the error path with id still set to
    // the missing view's id.
    int id;
    missingId: {
      id = R.id.adFrame;
      RelativeLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      FrameLayout buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with
      // ClassCastException.
      return new FullscreenAdBinding((RelativeLayout) rootView, adFrame, buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
