package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.HashMap;

/**
 * One line item of a waterfall, as WaterfallBuilder reads it from the configuration response.
 */
public final class LineItem {
    /**
     * Fields start non-null, so readers need no null checks unless a writer stores null.
     */
    public String lineItemId = "";
    public AdNetwork adNetwork = AdNetwork.UNKNOWN;
    public HashMap<String, String> config = new HashMap<>();
    /** How long the waterfall waits for this item's adapter; 30 s unless configured. */
    public long timeoutMillis = 30000L;
    /**
     * Revenue in millionths of the currency unit; for example, 1500000 means 1.5.
     */
    public long revenueMicros;
    public String currency = "";
    public Sdk.ConfigurationResponse.LineItem.PubRevAccuracy revenueAccuracy =
            Sdk.ConfigurationResponse.LineItem.PubRevAccuracy.UNDISCLOSED;
    public String lineItemName = "";
    public Sdk.ConfigurationResponse.LineItem.LineItemPriorityType priorityType =
            Sdk.ConfigurationResponse.LineItem.LineItemPriorityType.PRIORITY_UNKNOWN;
    public Enums.UsageType usageType = Enums.UsageType.UNKNOWN_USAGE_TYPE;
}
