package com.unity3d.mediation;

import java.util.ArrayList;

/**
 * Collects the header-bidding tokens to send with a configuration request.
 */
public interface BiddingTokenSource {
    /**
     * A raw ArrayList, so the element type is not fixed by this interface.
     */
    ArrayList fetchTokens(String adUnitId);
}
