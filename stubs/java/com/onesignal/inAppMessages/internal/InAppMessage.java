/* Stand-in for OneSignal SDK internals (not a dependency here): called members only, empty bodies. */
package com.onesignal.inAppMessages.internal;

/** An in-app message; only named as a type. */
public class InAppMessage {
}
