/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.callbacks;

/** An ad's callback; f reports an event and its error. */
public interface a {
    void f(Object event, Object error);
}
