package com.zenvovel.ads.device

/**
 * Callers get either a non-empty agent or null, never an empty one.
 */
internal object UserAgentProvider {
    /**
     * The platform's HTTP user agent (the "http.agent" property); null when it is unset.
     */
    fun get(): String? = System.getProperty("http.agent")?.takeIf { it.isNotEmpty() }
}
