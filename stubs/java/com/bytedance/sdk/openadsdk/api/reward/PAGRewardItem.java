/* Stand-in for the Pangle (Bytedance) ads SDK (not served): called members only, empty bodies. */
package com.bytedance.sdk.openadsdk.api.reward;

/** The reward a rewarded ad grants; only named as a callback parameter. */
public class PAGRewardItem {
}
