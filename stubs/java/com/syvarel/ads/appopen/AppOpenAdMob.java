/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.appopen;

/**
 * App-open loader for AdMob. The app only constructs it and hands it to AppOpenAd;
 * it loads nothing.
 */
public class AppOpenAdMob {
    public AppOpenAdMob() {
    }
}
