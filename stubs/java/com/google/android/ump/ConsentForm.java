/* Stand-in for Google User Messaging Platform (user-messaging-platform, not served here): called members only; it has no form to show and answers at once. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
