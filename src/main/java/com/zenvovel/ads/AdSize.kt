package com.zenvovel.ads

/**
 * The size of an ad view: a standard banner size in dips, or MATCH_VIEW to fill the view.
 */
enum class AdSize(val width: Int, val height: Int) {
    BANNER(320, 50),
    LEADERBOARD(728, 90),
    MEDIUM_RECTANGLE(300, 250),
    /**
     * -1 is a marker, not a size, so check for MATCH_VIEW before using width or height.
     */
    MATCH_VIEW(-1, -1);

    companion object {
        /**
         * The size named by value, in any case ("banner", "MEDIUM_RECTANGLE"); null for none.
         */
        fun from(value: String?): AdSize? = entries.firstOrNull { it.name.equals(value, true) }
    }
}
