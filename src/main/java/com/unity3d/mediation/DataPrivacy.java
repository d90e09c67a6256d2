package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.mediation.mediationadapter.privacy.PrivacyLaw;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyStatus;

import java.util.EnumMap;
import java.util.Map;

/**
 * The user's privacy answers, kept in the SDK's privacy preferences (which also hold the
 * server's scrub_pii flag). A law without an answer is left out of the map.
 */
public final class DataPrivacy {
    /**
     * Initialization writes scrub_pii to this file under the same literal name, so the two names
     * must stay equal.
     */
    public static final String PREFERENCES = "unity_mediation_data+privacy";

    private DataPrivacy() {
    }

    public static void userGaveConsent(PrivacyLaw law, PrivacyStatus status, Context context) {
        // apply() writes to disk asynchronously, and a later read in this process sees the new
        // value at once.
        context.getSharedPreferences(PREFERENCES, 0).edit().putString(law.name(), status.name()).apply();
    }

    public static Map<PrivacyLaw, PrivacyStatus> getSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, 0);
        // An EnumMap iterates in the declaration order of PrivacyLaw.
        Map<PrivacyLaw, PrivacyStatus> settings = new EnumMap<>(PrivacyLaw.class);
        for (PrivacyLaw law : PrivacyLaw.values()) {
            String status = preferences.getString(law.name(), null);
            if (status != null) {
                // valueOf throws IllegalArgumentException for a stored name that has no matching
                // PrivacyStatus constant.
                settings.put(law, PrivacyStatus.valueOf(status));
            }
        }
        return settings;
    }
}
