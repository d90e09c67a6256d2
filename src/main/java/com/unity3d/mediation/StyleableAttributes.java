package com.unity3d.mediation;

/**
 * Attribute resource ids of a styleable declaration.
 */
public abstract class StyleableAttributes {
    /**
     * Styleable lookups index this array by position, so keep the order.
     */
    public static final int[] attributeIds = {2130968622, 2130968693};
}
