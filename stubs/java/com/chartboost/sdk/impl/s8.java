/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** The native bridge between an ad's WebView and the SDK. */
public class s8 extends e1 {
}
