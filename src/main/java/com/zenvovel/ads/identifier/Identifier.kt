package com.zenvovel.ads.identifier

/**
 * A device identifier other than the advertising id, and whether its owner limited tracking.
 */
data class Identifier(val id: String, val limited: Boolean, val type: IdentifierType)
