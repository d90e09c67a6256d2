/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.rest;

/**
 * Retrofit service for the ads library's own server. RestAdapter only creates it; the app calls
 * none of its requests, so it declares none.
 */
public interface ApiInterface {
}
