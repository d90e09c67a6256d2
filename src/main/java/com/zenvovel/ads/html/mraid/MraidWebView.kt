/*
 * Extends the HTML web view with the MRAID bridge: native state reaches the page as injected
 * mraidbridge calls, and mraid: URLs from the page are parsed into commands. Screen metrics are
 * cached in screenMetrics, which a visibility observer rebuilds; notifyState restarts that
 * observer, and every size change resends the cached values. The client calls the notify methods
 * once a page finishes, and destroy reports the hidden state before teardown. A failing command
 * comes back as an error event, and each mraid call with a host ends with a call-complete notice.
 */
package com.zenvovel.ads.html.mraid

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebViewClient
import com.zenvovel.ads.AdEvent
import com.zenvovel.ads.device.OrientationLock
import com.zenvovel.ads.device.ViewVisibilityObserver
import com.zenvovel.ads.extensions.toUri
import com.zenvovel.ads.html.HtmlWebView
import com.zenvovel.ads.internal.extensions.hasScheme
import com.zenvovel.ads.internal.extensions.isViewVisible
import kotlinx.coroutines.Job
import org.json.JSONObject

@SuppressLint("ViewConstructor")
internal class MraidWebView(
    context: Context,
    private val placementType: PlacementType
) : HtmlWebView(context) {
    /**
     * Stays null until the first observer callback; until then notifyScreenMetrics sends nothing.
     */
    private var screenMetrics: MraidScreenMetrics? = null
    /**
     * Holds the current observer, which updateScreenMetrics cancels and replaces.
     */
    private var updateJob: Job? = null

    override fun createWebViewClient(): WebViewClient = MraidWebViewClient()

    override fun destroy() {
        // The hidden state is sent while the view is still alive, ahead of super.destroy().
        notifyState(MraidState.HIDDEN)
        // Cancelled after notifyState, which starts a new metrics observer.
        updateJob?.cancel()
        super.destroy()
    }

    override fun handleUrl(uri: Uri) {
        // mraid: URLs are bridge commands and never reach the base handler.
        if (uri.hasScheme("mraid")) {
            handleMraidUri(uri)
            return
        }

        super.handleUrl(uri)
    }

    fun notifyPlacementType() {
        // Convert to JS format (e.g. inline, interstitial)
        val placementTypeVar = placementType.jsonValue
        injectJavascript("mraidbridge.setPlacementType($placementTypeVar)")
    }

    fun notifyReady() {
        injectJavascript("mraidbridge.notifyReadyEvent()")
    }

    fun notifyScreenMetrics() {
        // Nothing is sent before the first metrics snapshot exists.
        val metrics = screenMetrics ?: return

        // Screen size
        metrics.screenRectPx?.let {
            injectJavascript("mraidbridge.setScreenSize(${it.width()},${it.height()})")
        }

        // Maximum size (root view)
        metrics.rootViewRectPx?.let {
            injectJavascript("mraidbridge.setMaxSize(${it.width()},${it.height()})")
        }

        // Default position (ad container)
        metrics.containerRectPx?.let {
            with (it) {
                injectJavascript("mraidbridge.setDefaultPosition($left,$top,${width()},${height()})")
            }
        }

        // Current position of ad
        val adRect = metrics.adRectPx
        // The current position is the ad's own rectangle; for example, left 0, top 100, width 320
        // and height 50 give setCurrentPosition(0,100,320,50).
        with (adRect) {
            injectJavascript("mraidbridge.setCurrentPosition($left,$top,${width()},${height()})")
        }

        // Notify size change event
        injectJavascript("mraidbridge.notifySizeChangeEvent(${adRect.width()},${adRect.height()})")
    }

    fun notifyState(state: MraidState) {
        // Convert to JS format (e.g. 'default')
        val stateVar = state.jsonValue
        injectJavascript("mraidbridge.setState($stateVar)")

        // Update screen metrics every time the state changes
        updateScreenMetrics()
    }

    fun notifySupports(
        sms: Boolean,
        tel: Boolean,
        calendar: Boolean,
        storePicture: Boolean,
        inlineVideo: Boolean
    ) {
        // The flags keep the order sms, tel, calendar, storePicture, inlineVideo, for example
        // "false,false,false,false,true".
        val supports = "$sms,$tel,$calendar,$storePicture,$inlineVideo"
        injectJavascript("mraidbridge.setSupports($supports)")
    }

    fun notifyViewability() {
        injectJavascript("mraidbridge.setIsViewable(${isViewVisible()})")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Notify latest screen metrics
        notifyScreenMetrics()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Visibility callbacks can arrive after destroy; they are ignored then, so nothing is
        // posted.
        if (isDestroyed())
            return

        // Send visibility later
        post { notifyViewability() }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (isDestroyed())
            return

        // Send visibility later
        post { notifyViewability() }
    }

    /**
     * Watches this view and its parent; each callback re-measures and resends the metrics.
     */
    fun updateScreenMetrics() {
        // listOfNotNull drops the parent when it is not a View.
        val views = listOfNotNull(this, parent as? View)

        // Cancelling first keeps a single observer alive.
        updateJob?.cancel()
        updateJob = ViewVisibilityObserver.observe(views) {
            screenMetrics = MraidScreenMetricsFactory.createScreenMetrics(this)
            notifyScreenMetrics()
        }
    }

    /**
     * Logs the command and each parameter, then dispatches it; unknown commands do nothing and
     * raise no error.
     */
    private fun handleCommand(command: String, params: Map<String, String>) = with (logger) {
        d("Received MRAID command: $command")
        params.forEach { (key, value) -> d("- $key: $value") }
        when (command) {
            "open" -> handleOpen(params)
            "close" -> onAdEvent(AdEvent.CLOSE)
            "setOrientationProperties" -> setOrientationProperties(params)
        }
    }

    private fun handleMraidUri(uri: Uri) {
        // A URI without a host is dropped with no call-complete notice.
        val functionName = uri.host ?: return
        val params = uri.queryParameterNames.associateTo(HashMap()) {
            val values = uri.getQueryParameters(it).joinToString(",")
            it to values
        }

        // Execute command
        try {
            // Any throwable, including the requireNotNull failures in setOrientationProperties,
            // becomes an error event for this command.
            handleCommand(functionName, params)
        } catch (t: Throwable) {
            notifyError(functionName, t.message)
        }

        // Notify call is complete
        notifyCallComplete(functionName)
    }

    private fun notifyError(name: String, message: String?) {
        // A throwable with no message is reported with a fixed fallback text.
        val message = message ?: "Unknown error"
        // Both values are JSON-quoted, so they arrive as valid JavaScript string literals.
        val nameVar = JSONObject.quote(name)
        val messageVar = JSONObject.quote(message)
        injectJavascript("window.mraidbridge.notifyErrorEvent($nameVar, $messageVar)")
    }

    private fun notifyCallComplete(name: String) {
        val nameVar = JSONObject.quote(name)
        injectJavascript("window.mraidbridge.nativeCallComplete($nameVar)")
    }

    private fun handleOpen(params: Map<String, String>) {
        // A missing or unparseable url turns open into a silent no-op; otherwise the URL takes the
        // normal handleUrl path.
        val url = params["url"] ?: return
        val uri = url.toUri() ?: return
        handleUrl(uri)
    }

    private fun setOrientationProperties(params: Map<String, String>) {
        // Ignore for banner ads
        if (placementType != PlacementType.INTERSTITIAL)
            return

        // Ignore if no activity is found
        val activity = context as? Activity ?: return

        // Retrieve the allow and force orientation properties
        val allow = params["allowOrientationChange"]?.toBoolean()
        // An unknown label makes fromLabel throw, which handleMraidUri reports as an error.
        val force = params["forceOrientation"]?.let { MraidOrientation.fromLabel(it) }
        requireNotNull(allow)
        // With both values present, NONE with changes disallowed still reaches the lock, passing a
        // null orientation.
        requireNotNull(force)

        // Do nothing if no orientation is forced and changes are allowed
        if (force == MraidOrientation.NONE && allow) return

        // Lock activity to orientation
        OrientationLock.lock(activity, force.orientation)
    }
}
