package com.zenvovel.ads.html

/**
 * The HTML ads prepared ahead of showing, by ad response id.
 */
internal object HtmlWebViewCache {

    private val views = mutableMapOf<String, HtmlWebView>()

    @Synchronized
    fun put(id: String, view: HtmlWebView) {
        // Replacing a different view destroys the old one; putting the same view again keeps it
        // alive.
        views.put(id, view)?.takeIf { it !== view }?.destroy()
    }

    @Synchronized
    fun get(id: String): HtmlWebView? = views[id]

    /**
     * The removed view is destroyed.
     */
    @Synchronized
    fun remove(id: String) {
        views.remove(id)?.destroy()
    }

}
