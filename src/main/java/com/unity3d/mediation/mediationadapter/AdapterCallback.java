package com.unity3d.mediation.mediationadapter;

/** This interface class represents a callback for the status of the adapter. It contains callback
 * functions that signal whether an operation in the adapter was successful, or unsuccessful.
 * */
public interface AdapterCallback {
    /** This function is called when an error occurs in the adapter.
     * @param cause An integer representing the cause of the adapter error.
     * @param message A descriptive string explaining the error.
     * */
    void onError(int cause, String message);

    /**
     * This function is called when the adapter has been initialized properly.
     */
    void onInitialized();
}
