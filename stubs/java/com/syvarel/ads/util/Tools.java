/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing.
 * decode is deliberately not a working decoder: the app hides a URL with it, and this stand-in
 * returns its input unchanged. */
package com.syvarel.ads.util;

public class Tools {

    /** Returns the input unchanged; no decoding is done. */
    public static String decode(String code) {
        return code;
    }
}
