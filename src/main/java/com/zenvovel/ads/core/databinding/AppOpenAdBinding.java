/*
 * Wraps the inflated app-open ad layout and exposes its six child views as typed fields. Both
 * inflate methods end in bind, which can also take an already inflated root; it looks each child
 * up by id in a fixed order and builds the binding only when all are found. The root itself must
 * be a RelativeLayout, since bind casts it.
 */
package com.zenvovel.ads.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zenvovel.ads.core.R;

/**
 * Holds the views of zenvovel_activity_app_open. Every field is non-null once bind returns, because
 * bind throws instead of building a partial binding.
 */
public final class AppOpenAdBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout adFrame;

  public final CardView buttonClose;

  public final ImageView imageArrow;

  public final ImageView imageIcon;

  public final ProgressBar progressBar;

  public final TextView textName;

  private AppOpenAdBinding(RelativeLayout rootView, RelativeLayout adFrame,
      CardView buttonClose, ImageView imageArrow, ImageView imageIcon,
      ProgressBar progressBar, TextView textName) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.buttonClose = buttonClose;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.progressBar = progressBar;
    this.textName = textName;
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  public static AppOpenAdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppOpenAdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand when attachToParent is true, so bind
    // always receives the inflated view itself rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.zenvovel_activity_app_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppOpenAdBinding bind(View rootView) {
    // id always holds the last id looked up, so when a break leaves the block it names the first
    // missing view in the order adFrame, buttonClose, imageArrow, imageIcon, progressBar,
    // textName.
    int id;
    missingId: {
      id = R.id.adFrame;
      RelativeLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      CardView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if every
      // child was found.
      return new AppOpenAdBinding((RelativeLayout) rootView, adFrame, buttonClose, imageArrow,
          imageIcon, progressBar, textName);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
