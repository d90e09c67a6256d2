package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.privacy.PrivacyLaw;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyStatus;

import java.util.Map;

/**
 * What an adapter is initialized with: the parameters the initialization response gave for its
 * network (e.g. "gameId") and the user's privacy answers.
 */
public final class AdapterConfiguration {
    public final Map<String, String> parameters;
    public final Map<PrivacyLaw, PrivacyStatus> privacy;

    /**
     * Both maps are kept as passed, not copied.
     */
    public AdapterConfiguration(Map<String, String> parameters, Map<PrivacyLaw, PrivacyStatus> privacy) {
        this.parameters = parameters;
        this.privacy = privacy;
    }

    public String getParameter(String key) {
        // Returns null for a key the response did not give.
        return parameters.get(key);
    }
}
