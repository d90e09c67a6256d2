/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

/** An Ad Manager request: its agent and custom targeting, kept as given. */
public class AdManagerAdRequest extends AdRequest {
    public String requestAgent;
    public final Map<String, String> customTargeting = new HashMap<>();

    public static class Builder {
        private final AdManagerAdRequest request = new AdManagerAdRequest();

        public Builder addCustomTargeting(String key, String value) {
            request.customTargeting.put(key, value);
            return this;
        }

        public Builder setRequestAgent(String agent) {
            request.requestAgent = agent;
            return this;
        }

        public AdManagerAdRequest build() {
            // Same object each call; Google Mobile Ads builds a new one.
            return request;
        }
    }
}
