/*
 * Binds the rewarded ad layout: the ad container, the close button and the image and text shown
 * inside that button. inflate and bind share the pattern of the other bindings: inflate detached,
 * optionally add to the parent, then bind looks up adFrame, buttonClose, buttonImage and
 * buttonTime in that order. The first one absent aborts the whole binding.
 */
package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvovel.ads.core.R;

/**
 * Views of zenvovel_activity_rewarded: the close button plus its buttonImage and buttonTime. All
 * are non-null after bind.
 */
public final class RewardedAdBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final FrameLayout buttonClose;

  public final ImageView buttonImage;

  public final TextView buttonTime;

  private RewardedAdBinding(RelativeLayout rootView, RelativeLayout adFrame,
      FrameLayout buttonClose, ImageView buttonImage,
      TextView buttonTime) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
    this.buttonImage = buttonImage;
    this.buttonTime = buttonTime;
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static RewardedAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RewardedAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand keeps the return value the inflated view even when it is attached to
    // a parent.
    View root = inflater.inflate(R.layout.zenvovel_activity_rewarded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RewardedAdBinding bind(View rootView) {
    // On any failed lookup id keeps the id just tried, which the code after the block reports.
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

      id = R.id.buttonImage;
      ImageView buttonImage = rootView.findViewById(id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      TextView buttonTime = rootView.findViewById(id);
      if (buttonTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new RewardedAdBinding((RelativeLayout) rootView, adFrame, buttonClose, buttonImage,
          buttonTime);
    }
    // The error names the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
