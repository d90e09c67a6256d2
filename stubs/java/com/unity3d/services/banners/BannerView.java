/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.banners;

/** A Unity Ads banner; loading shows nothing and calls no listener. */
public class BannerView {
    /** Banner callbacks; only named as a type. */
    public interface IListener {
    }

    public void setListener(IListener listener) {
    }

    public void load() {
    }
}
