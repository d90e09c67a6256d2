package com.zenvovel.ads

/**
 * What a rendered ad reports to its owner: the user opened its click-through, or the creative
 * asked to close.
 */
enum class AdEvent {
    CLICK,
    /**
     * Comes from the creative's own request, not from the user.
     */
    CLOSE,
}
