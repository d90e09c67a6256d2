package com.unity3d.mediation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base URL of each mediation service. The initialization response writes all four; until then a
 * service has the value of the system property "unity.mediation.<category>.url" (e.g.
 * unity.mediation.instantiation.url), or none, in which case callers use "".
 */
public final class ServiceUrls {
    public final ConcurrentHashMap<ServiceCategory, String> urls = new ConcurrentHashMap<>();

    public ServiceUrls() {
        for (ServiceCategory category : ServiceCategory.values()) {
            // Example key: unity.mediation.instantiation.url. A missing property leaves the
            // category out of the map, because ConcurrentHashMap rejects null values.
            String url = System.getProperty("unity.mediation." + category.name().toLowerCase() + ".url");
            if (url != null) {
                urls.put(category, url);
            }
        }
    }
}
