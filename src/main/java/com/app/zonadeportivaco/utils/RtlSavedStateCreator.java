package com.app.zonadeportivaco.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RtlSavedState from a parcel; without a class loader RtlSavedState falls back to its own.
 */
public final class RtlSavedStateCreator implements Parcelable.ClassLoaderCreator<RtlSavedState> {

    @Override
    public final RtlSavedState createFromParcel(Parcel in, ClassLoader classLoader) {
        return new RtlSavedState(in, classLoader);
    }

    @Override
    public final RtlSavedState createFromParcel(Parcel in) {
        return new RtlSavedState(in, null);
    }

    @Override
    public final RtlSavedState[] newArray(int size) {
        return new RtlSavedState[size];
    }
}
