/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.gdpr;

import android.app.Activity;

/**
 * Consent form holder. The app only constructs it; no consent form is shown.
 */
public class GDPR {
    public final Activity activity;

    public GDPR(Activity activity) {
        this.activity = activity;
    }
}
