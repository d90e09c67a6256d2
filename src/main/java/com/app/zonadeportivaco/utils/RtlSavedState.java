package com.app.zonadeportivaco.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.viewpager.widget.ViewPager;

public final class RtlSavedState implements Parcelable {

  public static final ClassLoaderCreator<RtlSavedState> CREATOR = new RtlSavedStateCreator();

  public final int rtlMode;
  public final Parcelable pagerState;

  /**
   * Holds the pager's own saved state together with its layout direction.
   */
  public RtlSavedState(ViewPager.SavedState pagerState, int rtlMode) {
    this.pagerState = pagerState;
    this.rtlMode = rtlMode;
  }

  public RtlSavedState(Parcel in, ClassLoader classLoader) {
    // Falls back to this class's loader so the nested parcelable can still be read.
    classLoader = classLoader != null ? classLoader: getClass().getClassLoader();
    // Read order must match writeToParcel: the nested state first, then the rtlMode.
    pagerState = in.readParcelable(classLoader);
    rtlMode = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(pagerState, flags);
    dest.writeInt(rtlMode);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
