package com.zenvovel.ads

/**
 * The highest content rating of the ads the app accepts (general, parental guidance, teen,
 * mature audiences).
 */
enum class AdContentRating {
    /**
     * The entries are declared alphabetically, not by strictness, so ordinal order does not rank
     * ratings.
     */
    G,
    MA,
    PG,
    T,
}
