/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.store.core.api;

/** Store events; they are dropped. */
public class Store {
    public static void a(Integer operationId, String result) {
    }
}
