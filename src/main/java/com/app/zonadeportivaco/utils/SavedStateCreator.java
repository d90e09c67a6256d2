package com.app.zonadeportivaco.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavedState from a parcel; without a class loader SavedState falls back to its own.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {

    @Override
    public final SavedState createFromParcel(Parcel in, ClassLoader classLoader) {
        return new SavedState(in, classLoader);
    }

    @Override
    public final SavedState createFromParcel(Parcel in) {
        return new SavedState(in, null);
    }

    @Override
    public final SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
