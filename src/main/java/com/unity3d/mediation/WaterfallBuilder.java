package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds a waterfall from the configuration response. Each call rebuilds the waterfall from
 * scratch.
 */
public final class WaterfallBuilder {
    public final Sdk.ConfigurationResponse configuration;
    public Waterfall waterfall;

    /**
     * The Waterfall made here is replaced by the first call to build.
     */
    public WaterfallBuilder(Sdk.ConfigurationResponse configurationResponse) {
        this.configuration = configurationResponse;
        this.waterfall = new Waterfall();
    }

    public final Waterfall build() {
        // waterfall is replaced on every call, so items from an earlier call never carry into the next
        // waterfall.
        Waterfall fresh = this.waterfall = new Waterfall();
        Sdk.ConfigurationResponse configurationResponse = this.configuration;
        Sdk.ConfigurationResponse.Waterfall waterfall = configurationResponse.getAdUnit().getWaterfall();
        fresh.waterfallId = waterfall != null ? waterfall.getWaterfallId() : null;
        ArrayList arrayList = new ArrayList<>();
        Sdk.ConfigurationResponse.AdUnit adUnit = configurationResponse.getAdUnit();
        if (adUnit != null) {
            for (Sdk.ConfigurationResponse.LineItem lineItem : adUnit.getWaterfall().getLineItemsList()) {
                LineItem lineItemConfig = new LineItem();
                // Each field below is set again from the line item. Only the timeout default comes
                // back, when the item gives zero.
                lineItemConfig.lineItemId = "";
                lineItemConfig.adNetwork = AdNetwork.UNKNOWN;
                HashMap itemParameters = lineItemConfig.config = new HashMap<>();
                lineItemConfig.currency = "";
                lineItemConfig.lineItemName = "";
                lineItemConfig.usageType = Enums.UsageType.UNKNOWN_USAGE_TYPE;
                lineItemConfig.timeoutMillis = 30000L;
                lineItemConfig.lineItemId = lineItem.getLineItemId();
                // A network name that AdNetwork does not know becomes UNKNOWN instead of failing
                // the build.
                lineItemConfig.adNetwork = AdNetwork.fromName(lineItem.getAdNetwork());
                lineItem.getPubRev();
                // Revenue stays in micros here. AdUnitWaterfallCallback divides it by 1E06 when it fills the impression
                // record.
                lineItemConfig.revenueMicros = lineItem.getPubRevPerImpressionInMicros();
                lineItemConfig.currency = lineItem.getPubRevCurrency();
                lineItemConfig.revenueAccuracy = lineItem.getPubRevAccuracy();
                lineItemConfig.lineItemName = lineItem.getLineItemName();
                lineItemConfig.priorityType = lineItem.getLineItemPriorityType();
                lineItemConfig.usageType = lineItem.getLineItemUsageType();
                // The item parameters are copied into the line item's own map.
                itemParameters.putAll(lineItem.getItemParametersMap());
                // A zero timeout falls back to the 30 second default
                long loadTimeoutInMilliseconds = lineItem.getLoadTimeoutInMilliseconds();
                // Only an exact zero is replaced by the default. A negative timeout is stored
                // unchanged.
                if (loadTimeoutInMilliseconds != 0L) {
                    // For example, 5000 keeps a 5000 ms load timeout, while 0 becomes 30000 ms.
                    lineItemConfig.timeoutMillis = loadTimeoutInMilliseconds;
                } else {
                    lineItemConfig.timeoutMillis = 30000L;
                }
                arrayList.add(lineItemConfig);
            }
        }
        // The line items keep the order of the response's line item list.
        fresh.lineItems.addAll(arrayList);
        Waterfall waterfall2 = new Waterfall();
        // The returned waterfall shares the LineItem objects with this.waterfall; only the list is
        // new.
        waterfall2.waterfallId = fresh.waterfallId;
        // The list is copied, so the returned waterfall does not share its list with waterfall.
        waterfall2.lineItems = new ArrayList<>(fresh.lineItems);
        return waterfall2;
    }
}
