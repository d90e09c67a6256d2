/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads;

/** A banner size, kept as given. */
public final class AdSize {
    public final int width;
    public final int height;

    /**
     * Keeps any size; Google Mobile Ads rejects most negative sizes.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
