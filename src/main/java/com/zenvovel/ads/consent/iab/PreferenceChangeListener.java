/*
 * Forwards every shared-preference change to IabConsentDetector's listener. It looks that listener
 * up on each change instead of keeping it, so a replaced listener takes effect.
 */
package com.zenvovel.ads.consent.iab;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        IabConsentDetector.INSTANCE.getPreferenceListener().onSharedPreferenceChanged(sharedPreferences, key);
    }
}
