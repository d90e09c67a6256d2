/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk;

/** Mediation info an app passes with its ads. */
public class c {
}
