package com.zenvovel.ads.utils

/**
 * E.g. "00000000-0000" is blocked, while "0a-0" is not.
 */
internal object IdentifierValidator {
    /**
     * Ids that identify nobody: blank ones and those of zeros and dashes only.
     */
    fun isBlocked(id: String): Boolean = id.isBlank() || id.all { it == '0' || it == '-' }
}
