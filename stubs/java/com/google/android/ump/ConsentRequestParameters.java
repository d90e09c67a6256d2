/* Stand-in for Google User Messaging Platform (user-messaging-platform, not served here): called members only; it has no form to show and answers at once. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
