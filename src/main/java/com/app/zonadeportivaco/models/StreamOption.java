package com.app.zonadeportivaco.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a single streamable link (stream URL + optional DRM config + player config).
 */
public class StreamOption {

    /** Label of this link. */
    public String name;

    /** Primary stream URL. */
    public String videoUrl;

    /** Optional HTTP headers. */
    public String headers;

    /** Optional DRM type. */
    public String drmScheme;

    /** Optional DRM Key ID. */
    public String keyId;

    /** Optional DRM Key. */
    public String key;

    /** Optional DRM License URL. */
    public String licenseUrl;

    /**
     * Additional key IDs and keys, indexed in parallel:
     * extraKeyIds.get(i) pairs with extraKeys.get(i).
     */
    public final List<String> extraKeyIds = new ArrayList<>();
    /**
     * Add to both lists together so the indexes stay paired. The fields are final, but the lists
     * can still be changed.
     */
    public final List<String> extraKeys = new ArrayList<>();

    /** Optional HTTP Origin header value. */
    public String origin;

    /** Optional HTTP Referer header value. */
    public String referer;

    /** Optional HTTP User-Agent header value. */
    public String userAgent;

    /**
     * Leaves name and all DRM and header fields null.
     */
    public StreamOption(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Creates a StreamOption for a named link.
     */
    public StreamOption(String videoUrl, String name) {
        // Only videoUrl and name are set. The DRM and header fields stay null.
        this.videoUrl = videoUrl;
        this.name = name;
    }
}
