package com.unity3d.mediation.waterfallservice;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * An interface to get the adapter associated with a specified AD Network.
 */
public interface AdapterFactory {

    /**
     * Gets the adapter associated with a specified AD Network. Implementations should instantiate
     * and return a LineItemAdapter that represents
     * the mediation layer's communication channel with the specified AD Network. Returning null will
     * cause the mediation layer to report that the adapter wasn't found.
     *
     * @param network New adapter for this AD network will be returned.
     * @return An adapter for the `network`. Return null if the desired
     * AD Network is not integrated.
     */
    LineItemAdapter createAdapter(@NonNull AdNetwork network);

    /**
     * Get the class which this AdapterFactory returns adapters for.
     * @return The class whose adapter this class provides
     */
    Class getAdapterClass();
}
