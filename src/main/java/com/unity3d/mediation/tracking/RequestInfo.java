package com.unity3d.mediation.tracking;

import java.util.HashMap;

/**
 * Extra values a caller attaches to an ad unit's diagnostics events; they are merged into each
 * event's maps and win over keys of the same name where the report method says so.
 */
public final class RequestInfo {
    /**
     * The fields are final but the maps are mutable, so callers add values in place.
     */
    public final HashMap<String, String> stringValues = new HashMap<>();
    public final HashMap<String, Integer> integerValues = new HashMap<>();
}
