package com.zenvovel.ads.models

/**
 * Free key-value settings, e.g. a mediation network's ids from the config.
 */
class Extras(values: Map<String, String> = emptyMap()) : HashMap<String, String>(values)
