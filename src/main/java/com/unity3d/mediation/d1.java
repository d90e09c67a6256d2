package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds a waterfall from the configuration response. Each call rebuilds the waterfall from
 * scratch.
 */
public final class d1 {
    public final Sdk.ConfigurationResponse a_4;
    public androidx.work.impl.model.s b;

    public d1(Sdk.ConfigurationResponse configurationResponse) {
        this.a_4 = configurationResponse;
        this.b = new androidx.work.impl.model.s(14);
    }

    public final com.unity3d.mediation.waterfallservice.d a() {
        // b is replaced on every call, so items from an earlier call never carry into the next
        // waterfall.
        androidx.work.impl.model.s sVar = this.b = new androidx.work.impl.model.s(14);
        Sdk.ConfigurationResponse configurationResponse = this.a_4;
        Sdk.ConfigurationResponse.Waterfall waterfall = configurationResponse.getAdUnit().getWaterfall();
        sVar.b_4 = waterfall != null ? waterfall.getWaterfallId() : null;
        androidx.work.impl.model.s sVar2 = this.b;
        ArrayList arrayList = new ArrayList<>();
        Sdk.ConfigurationResponse.AdUnit adUnit = configurationResponse.getAdUnit();
        if (adUnit != null) {
            for (Sdk.ConfigurationResponse.LineItem lineItem : adUnit.getWaterfall().getLineItemsList()) {
                com.unity3d.mediation.waterfallservice.b lineItemConfig = new com.unity3d.mediation.waterfallservice.b();
                lineItemConfig.a = "";
                lineItemConfig.b = com.unity3d.mediation.mediationadapter.a.UNKNOWN;
                HashMap itemParameters = lineItemConfig.c = new HashMap<>();
                lineItemConfig.f = "";
                lineItemConfig.h = "";
                lineItemConfig.j = Enums.UsageType.UNKNOWN_USAGE_TYPE;
                lineItemConfig.d = 30000L;
                lineItemConfig.a = lineItem.getLineItemId();
                lineItemConfig.b = org.chromium.support_lib_boundary.util.a.g(lineItem.getAdNetwork());
                lineItem.getPubRev();
                // Revenue stays in micros here. b0 divides it by 1E06 when it fills the impression
                // record.
                lineItemConfig.e = lineItem.getPubRevPerImpressionInMicros();
                lineItemConfig.f = lineItem.getPubRevCurrency();
                lineItemConfig.g = lineItem.getPubRevAccuracy();
                lineItemConfig.h = lineItem.getLineItemName();
                lineItemConfig.i = lineItem.getLineItemPriorityType();
                lineItemConfig.j = lineItem.getLineItemUsageType();
                itemParameters.putAll(lineItem.getItemParametersMap());
                // A zero timeout falls back to the 30 second default
                long loadTimeoutInMilliseconds = lineItem.getLoadTimeoutInMilliseconds();
                // Only an exact zero is replaced by the default. A negative timeout is stored
                // unchanged.
                if (loadTimeoutInMilliseconds != 0L) {
                    lineItemConfig.d = loadTimeoutInMilliseconds;
                } else {
                    lineItemConfig.d = 30000L;
                }
                arrayList.add(new com.unity3d.mediation.waterfallservice.c(lineItemConfig));
            }
        }
        ((ArrayList) sVar2.c).addAll(arrayList);
        com.unity3d.mediation.waterfallservice.d waterfall2 = new com.unity3d.mediation.waterfallservice.d();
        waterfall2.a = (String) sVar2.b_4;
        // The list is copied, so the returned waterfall does not share its list with b.
        waterfall2.b = new ArrayList<>((ArrayList) sVar2.c);
        return waterfall2;
    }
}
