/*
 * Receives the result of an ad load: either a LoadError, or the loaded ad with its line item.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.waterfallservice.LineItem;

public interface AdLoadCallback {

    void onLoadFailed(LoadError error);

    void onLoaded(Object ad, LineItem loadedLineItem);
}
