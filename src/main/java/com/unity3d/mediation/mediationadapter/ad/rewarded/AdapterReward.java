package com.unity3d.mediation.mediationadapter.ad.rewarded;

/**
 * The reward a network grants, as the network states it (e.g. type "coins", amount "10").
 */
public final class AdapterReward {
    public final String type;
    /**
     * Kept as the network's string and never parsed here, so it may not be numeric.
     */
    public final String amount;

    public AdapterReward(String type, String amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }
}
