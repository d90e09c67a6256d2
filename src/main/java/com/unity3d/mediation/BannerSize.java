package com.unity3d.mediation;

/**
 * Provides a list of available standard display banner sizes.
 */
public enum BannerSize {
    BANNER("BANNER"),
    LARGE_BANNER("LARGE_BANNER"),
    MEDIUM_RECTANGLE("MEDIUM_RECTANGLE"),
    LEADERBOARD("LEADERBOARD");

    /**
     * Name string for each size. It equals the constant's own name.
     */
    public final String value;

    private BannerSize(final String value) {
        this.value = value;
    }
}
