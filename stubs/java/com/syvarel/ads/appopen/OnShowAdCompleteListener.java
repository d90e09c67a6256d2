/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.appopen;

/**
 * Told when an app-open ad is done: shown and closed, failed, or not there to show.
 */
public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
