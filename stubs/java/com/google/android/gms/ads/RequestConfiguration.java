/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads;

/** The child-directed tag and rating ceiling of ad requests, kept as given. */
public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final String MAX_AD_CONTENT_RATING_PG = "PG";
    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final String MAX_AD_CONTENT_RATING_MA = "MA";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    public int tagForChildDirectedTreatment = -1;
    public String maxAdContentRating;

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTagForChildDirectedTreatment(int tag) {
            configuration.tagForChildDirectedTreatment = tag;
            return this;
        }

        /**
         * Any value is kept; Google Mobile Ads ignores an unknown rating.
         */
        public Builder setMaxAdContentRating(String rating) {
            configuration.maxAdContentRating = rating;
            return this;
        }

        public RequestConfiguration build() {
            return configuration;
        }
    }
}
