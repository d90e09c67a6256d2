/*
 * Gives each feature a fixed integer code, 1 and 2, stored separately from its ordinal.
 */
package com.zenvovel.ads.consent.iab;

public enum IabFeature {
    PRECISE_GEOLOCATION(1),
    SCAN_DEVICE_CHARACTERISTICS(2);

    private final int code;

    private IabFeature(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
