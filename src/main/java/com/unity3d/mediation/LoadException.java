/*
 * A checked load failure that carries a LoadError category alongside its message. It keeps no
 * cause.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;

public final class LoadException extends SdkException {
    public final LoadError loadError;

    public LoadException(@NonNull LoadError loadError, @NonNull String errorMessage) {
        super(errorMessage);
        this.loadError = loadError;
    }
}
