package com.unity3d.mediation.waterfallservice;

import java.util.ArrayList;

/**
 * The line items of one ad unit configuration, tried in this order.
 */
public final class Waterfall {
    /**
     * Null until it is set, since the field has no initializer.
     */
    public String waterfallId;
    public ArrayList<LineItem> lineItems = new ArrayList<>();
}
