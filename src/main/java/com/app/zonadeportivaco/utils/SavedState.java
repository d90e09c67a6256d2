package com.app.zonadeportivaco.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.viewpager.widget.ViewPager;

public final class SavedState implements Parcelable {

  public static final ClassLoaderCreator<SavedState> CREATOR = new SavedStateCreator();

  public final int position;
  public final Parcelable pagerState;

  /**
   * Holds the pager's own saved state together with a page position.
   */
  public SavedState(ViewPager.SavedState pagerState, int position) {
    this.pagerState = pagerState;
    this.position = position;
  }

  public SavedState(Parcel in, ClassLoader classLoader) {
    // Falls back to this class's loader so the nested parcelable can still be read.
    classLoader = classLoader != null ? classLoader: getClass().getClassLoader();
    // Read order must match writeToParcel: the nested state first, then the position.
    pagerState = in.readParcelable(classLoader);
    position = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(pagerState, flags);
    dest.writeInt(position);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
