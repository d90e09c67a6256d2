package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;

/**
 * Sends tracking events for line items; EventTracker is the implementation.
 */
public interface EventTrackerBase {
    /**
     * eventData supplies the instance, waterfall and config ids that every event of the load
     * carries.
     */
    void sendLineItemEvent(String lineItemId, String adapter, LineItemAction actionType, InstanceHolderBase eventData,
                           String adUnitId, String placementId, Enums.UsageType usageType, int timeoutMs);
}
