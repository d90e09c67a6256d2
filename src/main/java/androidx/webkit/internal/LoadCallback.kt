/*
 * Routes callbacks from a Retrofit post request, a stream player, ad SDK listeners, window insets,
 * an accessibility action, a menu and a file download through one object. The kind number, fixed
 * at construction, picks the branch, and target holds the object that branch casts with as and
 * acts on. The caller must pair each kind with a target of the class its branch expects, or the
 * cast throws. Several methods ignore kind and cast target to one fixed class. The class itself
 * keeps no state between calls beyond kind and target.
 */
package androidx.webkit.internal

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.app.zonadeportivaco.activities.ActivityCategoryDetail
import com.app.zonadeportivaco.activities.ActivityPlayerVideo
import com.app.zonadeportivaco.activities.ActivityPlayerYouTube
import com.app.zonadeportivaco.activities.BackPressedCallback
import com.app.zonadeportivaco.activities.PlayerClickListener
import com.app.zonadeportivaco.activities.PlayerEventListener
import com.app.zonadeportivaco.activities.RetryClickListener
import com.app.zonadeportivaco.adapters.CategoryAdapter
import com.app.zonadeportivaco.callbacks.CallbackPost
import com.app.zonadeportivaco.fragments.CategoryFragment
import com.app.zonadeportivaco.fragments.CategoryRefreshListener
import com.app.zonadeportivaco.models.Post
import com.app.zonadeportivaco.utils.CacheHelper
import com.app.zonadeportivaco.utils.ContextWithClocks
import com.app.zonadeportivaco.utils.StreamCallback
import com.appzonadeportivaco.R
import com.bytedance.sdk.component.gfp.px.gfp_2
import com.bytedance.sdk.component.gfp.px.hwt
import com.bytedance.sdk.component.gfp.px.txu
import com.bytedance.sdk.component.gfp.px.yyx
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.chartboost.sdk.impl.l6
import com.chartboost.sdk.impl.w6
import com.chartboost.sdk.impl.y5
import com.chartboost.sdk.view.FullscreenAdActivity
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.Locale

/**
 * Shared callback object; [kind] selects which of the implemented behaviours applies to [target].
 */
class LoadCallback : Callback<CallbackPost>, StreamCallback, txu, l6, MediaViewListener, BiddingTokenCallback, PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener, OnApplyWindowInsetsListener, androidx.core.view.accessibility.AccessibilityViewCommand, androidx.appcompat.view.menu.MenuBuilder.Callback {
    /**
     * Branches compare kind with 1, 3, 6, 16, 17, 18 and 22. Any other value, including the 7, 8
     * and 21 set by the constructors below, falls to each method's else branch.
     */
    val kind: Int
    /**
     * Public and mutable, so it can be replaced after construction. Null passes only the nullable
     * casts in onMenuItemSelected and e(); every other cast fails on null.
     */
    public var target: Any? = null

    /**
     * Leaves target null under kind 21, which no branch tests. Until target is assigned, only
     * methods that accept a null target or never read it run without a failed cast.
     */
    constructor() {
        this.kind = 21
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 7 is never tested, so this ad reaches the else branches of methods that switch on kind.
     */
    constructor(ad: com.chartboost.sdk.ads.a) {
        this.kind = 7
        this.target = ad
    }

    /**
     * Stores only the listener, as kind 8; e() forwards to it when it is non-null.
     */
    constructor(listener: l6?, activity: FullscreenAdActivity?, source: w6?) {
        this.kind = 8
        this.target = listener
    }

    private fun noOp() {
    }

    /**
     * Returns false, which lets the menu check the item (true would reject the selection), for
     * every item and when the navigation listener is unset. Any other item id still moves to page
     * 0. The target is that listener itself, since NavigationBarView keeps it private.
     */
    override fun onMenuItemSelected(menu: androidx.appcompat.view.menu.MenuBuilder, item: MenuItem): Boolean {
        val listener: com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener? = this.target as com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener?
        if (listener != null) {
            // The listener must also be a NavigationItemListener or this cast throws. The pager
            // comes from that listener, not from the menu.
            val viewPager: ViewPager = (listener as com.app.zonadeportivaco.activities.NavigationItemListener).viewPager
            val itemId: Int = item.itemId
            // Recent maps to page 0, category to 1 and favorite to 2; selecting favorite calls
            // setCurrentItem(2).
            if (itemId == R.id.navigation_recent) {
                viewPager.setCurrentItem(0)
                return false
            } else if (itemId == R.id.navigation_category) {
                viewPager.setCurrentItem(1)
                return false
            } else if (itemId == R.id.navigation_favorite) {
                viewPager.setCurrentItem(2)
                return false
            } else {
                viewPager.setCurrentItem(0)
                return false
            }
        } else {
            return false
        }
    }

    override fun perform(view: View, arguments: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
        // When canSwipeDismissView refuses, the view is left untouched and false reports the
        // action as not handled.
        val behavior: SwipeDismissBehavior<*> = this.target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl: Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // The behavior keeps its swipe direction private; any direction (2) stands in for it.
            val direction: Int = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            // With direction fixed at ANY, neither test matches, so the offset is always
            // +view.width. A 300-pixel view moves 300 pixels right in either layout direction.
            val offset: Int = if ((direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) -view.width else view.width
            view.offsetLeftAndRight(offset)
            // The view turns fully transparent after the move. The behavior's listener, if set,
            // then gets onDismiss.
            view.alpha = 0.0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    public fun scaleImage(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher: com.github.chrisbanes.photoview.n = this.target as com.github.chrisbanes.photoview.n
        // A factor below 1 always passes, so 0.9 applies whatever attacher.d() returns. A factor
        // of 1.2 applies only while d() is below attacher.e. attacher.a() runs only after an
        // applied scale.
        if (attacher.d() < attacher.e || scaleFactor < 1.0f) {
            attacher.m.postScale(scaleFactor, scaleFactor, focusX, focusY)
            attacher.a()
        }
    }

    public override fun e() {
        val listener: l6? = this.target as l6?
        val result: Unit? = if (listener != null) {
            listener.e()
            Unit
        } else {
            null
        }

        if (result == null) {
            y5.f("AdContainerListener null when onAdShown()", null)
        }
    }

    public override fun onError(message: String) {
        val activity: ActivityPlayerVideo = this.target as ActivityPlayerVideo
        // runOnUiThread runs the dialog at once on the UI thread and posts it otherwise, so
        // onError may arrive from any thread.
        activity.runOnUiThread { activity.showErrorDialog(message) }
    }

    public override fun onReady() {
        // Kind 3 (YouTubeLoadTask): the video id is known, so the IFrame page is written.
        if (kind == 3) return (target as ActivityPlayerYouTube).let { it.runOnUiThread { RetryClickListener(it, 2).onClick(it.webView) } }
        // Every kind but 3 takes this path: layout, then the player, the bound view, button
        // wiring, and finally the media load.
        val activity: ActivityPlayerVideo = this.target as ActivityPlayerVideo
        activity.prepareLayout()
        Log.d("ActivityStreamPlayer", "videoUrl=" + activity.videoUrl)
        val loadControl: DefaultLoadControl = DefaultLoadControl()
        val trackSelectionFactory: AdaptiveTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector: DefaultTrackSelector = DefaultTrackSelector(activity, trackSelectionFactory)
        // The new player replaces activity.player, and the view found next is bound to this
        // instance.
        activity.player = ExoPlayer.Builder(activity).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        activity.playerView = activity.findViewById(R.id.exoPlayerView) as StyledPlayerView
        activity.playerView.setPlayer(activity.player)
        activity.playerView.setUseController(true)
        activity.playerView.requestFocus()
        val hideCast: Boolean = activity.shouldHideCastButton()
        val url: String? = activity.videoUrl
        // Lower-casing makes the ".mpd" check case-insensitive. The cast button is hidden for such
        // URLs or when the activity asks for it.
        val isDash: Boolean = url != null && url.lowercase(Locale.getDefault()).contains(".mpd")
        // A URL like "stream/Live.MPD" lower-cases to contain ".mpd" and hides the cast button
        // even when shouldHideCastButton is false. A null URL never counts.
        if (hideCast || isDash) {
            val castButton: View? = activity.playerView.findViewById(R.id.btn_cast)
            if (castButton != null) {
                castButton.setVisibility(View.GONE)
            }
        }

        activity.fullscreenButton = activity.playerView.findViewById(R.id.exo_fullscreen_icon) as ImageView
        // PlayerClickListener kinds 2, 0 and 1 wire the fullscreen icon, the track selection view
        // and the cast button respectively.
        activity.fullscreenButton.setOnClickListener(PlayerClickListener(activity, 2))
        // The preference defaults to true, so with no stored value the activity enters landscape.
        if (activity.sharedPref.sharedPreferences.getBoolean("landscape", true)) {
            activity.enterLandscape()
        }

        val mediaSource: BaseMediaSource = activity.buildMediaSource(Uri.parse(activity.videoUrl))
        activity.player.setMediaSource(mediaSource)
        // The media source is set before prepare, and play-when-ready starts playback once
        // preparation completes.
        activity.player.prepare()
        activity.player.setPlayWhenReady(true)
        activity.player.addListener(PlayerEventListener(activity))
        activity.playerView.findViewById<View>(R.id.exo_track_selection_view).setOnClickListener(PlayerClickListener(activity, 0))
        activity.playerView.findViewById<View>(R.id.btn_cast).setOnClickListener(PlayerClickListener(activity, 1))
        // Back presses go to BackPressedCallback kind 5, registered with the activity as lifecycle
        // owner.
        activity.onBackPressedDispatcher.addCallback(activity, BackPressedCallback(activity, 5))
    }

    fun createContextWithClocks(): Any {
        // target must be a Context. The wrapper also gets b(13), then b(12), then the number 21,
        // in that order.
        val context: Context = this.target as Context
        val firstClock = com.bykv.vk.openvk.px.px.gfp.px.gfp.b(13)
        val secondClock = com.bykv.vk.openvk.px.px.gfp.px.gfp.b(12)
        return ContextWithClocks(context, firstClock, secondClock, 21)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 22 treats target as an AppBarLayout; every other kind returns the insets untouched.
        when (kind) {
            22 -> {
                val appBar: AppBarLayout = this.target as AppBarLayout
                // A bar that does not fit system windows gets null insets, a top of 0 and
                // setWillNotDraw(true). A fitting bar with a foreground and a 24-pixel top inset
                // keeps drawing.
                val newInsets: WindowInsetsCompat? = if (appBar.fitsSystemWindows) insets else null
                // Insets are kept only when the bar fits system windows. AppBarLayout keeps the
                // stored value private, so drawing and layout are refreshed on every pass.
                // Drawing stays enabled only when a status bar foreground is set and the top inset
                // is positive.
                appBar.setWillNotDraw(!(appBar.statusBarForeground != null && (newInsets?.systemWindowInsetTop ?: 0) > 0))
                // Layout is requested on every pass, and the original insets are returned whether
                // or not the bar fits.
                appBar.requestLayout()
                return insets
            }
            else -> {
                // BottomSheetDialog keeps its edge-to-edge callback, that callback's class and the
                // sheet container private, and rebuilds the callback on each inset pass itself, so
                // the insets only pass through here.
                return insets
            }
        }
    }

    override fun onMenuModeChange(menu: androidx.appcompat.view.menu.MenuBuilder) {
    }

    override fun onAdClicked() {
        // Each kind casts to one renderer class and forwards to its callback field. Kinds 16, 17
        // and the default read e, kind 18 reads f, and a null callback drops the event.
        when (kind) {
            16 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.c).e
                if (callback != null) {
                    callback.reportAdClicked()
                }
            }
            17 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.h).e
                if (callback != null) {
                    callback.reportAdClicked()
                }
            }
            18 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.k).f
                if (callback != null) {
                    callback.reportAdClicked()
                }
            }
            else -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.m).e
                if (callback != null) {
                    callback.reportAdClicked()
                }
            }
        }
    }

    public override fun onAdDismissed() {
        when (kind) {
            16 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.c).e
                if (callback != null) {
                    callback.onAdClosed()
                }
            }
            17 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.h).e
                if (callback != null) {
                    callback.onAdClosed()
                }
            }
            // Kind 18 forwards no close event.
            18 -> {
            }
            else -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.m).e
                if (callback != null) {
                    callback.onAdClosed()
                }
            }
        }
    }

    public override fun onAdShowed() {
        // For 16, 17 and the default, onAdOpened is reported before reportAdImpression, which
        // reads ad.e again. Kind 18 reports only the impression.
        when (kind) {
            16 -> {
                val ad = this.target as com.google.ads.mediation.pangle.renderer.c
                val callback: MediationAdCallback? = ad.e
                if (callback != null) {
                    callback.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
            17 -> {
                val ad = this.target as com.google.ads.mediation.pangle.renderer.h
                val callback: MediationAdCallback? = ad.e
                if (callback != null) {
                    callback.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
            18 -> {
                val callback: MediationAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.k).f
                if (callback != null) {
                    callback.reportAdImpression()
                }
            }
            else -> {
                val ad = this.target as com.google.ads.mediation.pangle.renderer.m
                val callback: MediationAdCallback? = ad.e
                if (callback != null) {
                    callback.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
        }
    }

    override fun onBiddingTokenCollected(token: String) {
        (this.target as SignalCallbacks).onSuccess(token)
    }

    public override fun onComplete(mediaView: MediaView) {
        // Only video completion reaches the native ad callback d; the other MediaView events below
        // do nothing.
        val callback: MediationNativeAdCallback? = (this.target as com.google.ads.mediation.facebook.rtb.e).d
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView) {
    }

    override fun onExitFullscreen(mediaView: MediaView) {
    }

    override fun onFailure(call: Call<CallbackPost>, error: Throwable) {
        // Kind 1 serves the category detail screen; every other kind treats target as a
        // CategoryFragment.
        when (kind) {
            1 -> {
                val activity: ActivityCategoryDetail = this.target as ActivityCategoryDetail
                activity.setLoading(false)
                // The empty view shows only when no post was loaded before the failure, so a
                // failure on a later page keeps the posts already shown.
                if (activity.loadedIds.isEmpty()) {
                    activity.showNoItem(true)
                }
            }
            else -> {
                // Other kinds fall back to the stored labels, and show the empty view only when
                // none are stored either.
                val fragment: CategoryFragment = this.target as CategoryFragment
                fragment.setLoading(false)
                val labels = fragment.labelDatabase.getLabels()
                val adapter: CategoryAdapter = fragment.adapter
                // The adapter's items are replaced with the stored labels, and its chip listener
                // is reset on each failure.
                adapter.items = labels
                adapter.notifyDataSetChanged()
                fragment.adapter.chipListener = CategoryRefreshListener(fragment)
                if (labels.size == 0) {
                    fragment.showEmptyMessage()
                }
            }
        }
    }

    override fun onFullscreenBackground(mediaView: MediaView) {
    }

    override fun onFullscreenForeground(mediaView: MediaView) {
    }

    override fun onPause(mediaView: MediaView) {
    }

    override fun onPlay(mediaView: MediaView) {
    }

    override fun onResponse(call: Call<CallbackPost>, response: Response<CallbackPost>) {
        when (kind) {
            1 -> {
                val activity: ActivityCategoryDetail = this.target as ActivityCategoryDetail
                // loadedIds lives on the activity and accumulates across pages, so a post id seen on
                // an earlier page is never inserted again.
                val postIds = activity.loadedIds
                val callbackPost: CallbackPost? = response.body()
                val newPosts: ArrayList<Post> = ArrayList<Post>()
                if (callbackPost != null) {
                    val items: List<Post>? = callbackPost.items
                    if (items != null) {
                        // The posts label lets the inner loops end this post at its first matching
                        // part, so several matching labels never add it twice. A post whose labels
                        // list is null is skipped.
                        posts@ for (post in items) {
                            val labels: List<String?>? = post.labels
                            if (labels == null) {
                                continue
                            }

                            for (label in labels) {
                                val categoryName: String? = activity.categoryId
                                if (label != null && categoryName != null) {
                                    // Labels may be stored as "[a, b, c]"; compare each entry with the category.
                                    val parts = label.replace("[", "").replace("]", "").trim { it <= ' ' }.split(",").dropLastWhile { it.isEmpty() }
                                    // Label "[News, Sports]" becomes "News, Sports" and splits
                                    // into "News" and " Sports". The trimmed "Sports" equals
                                    // category "sports" ignoring case, so the post matches.
                                    for (part in parts) {
                                        if (part.trim { it <= ' ' }.equals(categoryName.trim { it <= ' ' }, ignoreCase = true)) {
                                            if (!postIds.contains(post.id)) {
                                                postIds.add(post.id)
                                                newPosts.add(post)
                                            }
                                            continue@posts
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Only posts new to this screen are added, in the order the response lists them.
                if (!newPosts.isEmpty()) {
                    activity.adapter.addPosts(newPosts)
                }

                if (callbackPost != null) {
                    // A non-null token requests the next page and returns with loading still on.
                    // Three pages call requestPosts twice and reach setLoading(false) once.
                    val nextPageToken: String? = callbackPost.nextPageToken
                    if (nextPageToken != null) {
                        activity.requestPosts(nextPageToken)
                        return
                    }
                }

                activity.setLoading(false)
                // postIds spans every page, so the empty view shows only if no page matched the
                // category.
                if (postIds.isEmpty()) {
                    activity.showNoItem(true)
                }
            }
            else -> {
                val callbackPost: CallbackPost? = response.body()
                // Caching and label saving both need a non-null body and items list; otherwise
                // both are skipped.
                if (callbackPost != null && callbackPost.items != null) {
                    CacheHelper.put("categories_published_12", callbackPost)
                    (this.target as CategoryFragment).saveLabels(callbackPost.items)
                }

                // The follow-up task runs 500 ms later whether or not the body was usable. It runs
                // on the looper of the thread that creates this Handler.
                Handler().postDelayed(com.app.zonadeportivaco.fragments.CategoryLoadTask(this.target as CategoryFragment, 2), 500L)
            }
        }
    }

    public override fun onUserEarnedReward(item: PAGRewardItem) {
        // Casts to renderer m whatever kind is, and reports the reward without passing item on.
        val callback: MediationRewardedAdCallback? = (this.target as com.google.ads.mediation.pangle.renderer.m).e
        if (callback != null) {
            callback.onUserEarnedReward()
        }
    }

    override fun onUserEarnedRewardFail(code: Int, message: String) {
        // The failure is only logged under the Pangle adapter tag; no callback is told.
        val error: AdError = AdError(code, "Failed to reward user: " + message, "com.pangle.ads")
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    override fun onVolumeChange(mediaView: MediaView, volume: Float) {
    }

    override fun px(call: gfp_2, exception: IOException) {
        // Transport failures go to a.c with code 30000 and the exception's message, which may be
        // null.
        com.bykv.vk.openvk.px.px.gfp.px.px.a.c(this.target as com.bykv.vk.openvk.px.px.gfp.px.px.a, 30000, exception.message)
    }

    override fun px(call: gfp_2, response: hwt?) {
        // Each failure path reports to a.c with its own code. A null response gives 30002, a
        // missing stream 30003 and anything thrown 30001. When rh() is false, the codes are the
        // response's txu() and yqt().
        if (response != null) {
            val downloader: com.bykv.vk.openvk.px.px.gfp.px.px.a = this.target as com.bykv.vk.openvk.px.px.gfp.px.px.a
            var stream: InputStream? = null
            var body: yyx? = null
            try {
                // h is set from rh() before any read, and the finally block checks it again. A
                // false value skips both the copy and the call to a.a.
                downloader.h = response.rh()
                if (downloader.h) {
                    body = response.pf()
                    if (downloader.h && body != null) {
                        // a_4 is body.px() plus the starting offset e. With e = 1000 and px() =
                        // 20000, a_4 is 21000 and copying starts at file position 1000.
                        downloader.a_4 = body.px() + downloader.e
                        stream = body.txu()
                    }

                    if (stream != null) {
                        // Copies the body into the file in 8 KB chunks, flushing on each full chunk and at the end.
                        val buffer: ByteArray = ByteArray(8192)
                        var filePosition: Long = downloader.e
                        var totalRead: Long = 0L
                        var filled: Int = 0
                        while (true) {
                            // Each read asks only for the space left in the buffer, so filled
                            // never exceeds 8192. totalRead therefore reaches each multiple of
                            // 8192 exactly when the buffer is full.
                            val read: Int = stream.read(buffer, filled, 8192 - filled)
                            if (read == -1) {
                                // A body of unknown length ends with a partial chunk that no
                                // flush below has written yet.
                                if (filled > 0) synchronized(downloader.b) {
                                    downloader.i.seek(filePosition)
                                    downloader.i.write(buffer, 0, filled)
                                }
                                downloader.j.rwa()
                                break
                            }

                            filled += read
                            totalRead += read.toLong()
                            // In the example, writes happen at totalRead 8192 (8192 bytes at 1000)
                            // and 16384 (8192 bytes at 9192). They happen again at 20000, which
                            // equals a_4 - e, writing the last 3616 bytes at 17384.
                            val flush: Boolean = totalRead % 8192L == 0L || totalRead == downloader.a_4 - downloader.e
                            downloader.j.fie()
                            downloader.j.rwa()
                            if (flush) {
                                // Each write holds the lock on downloader.b and seeks immediately
                                // before writing, so the position and the write are set under one
                                // lock.
                                synchronized(downloader.b) {
                                    val file: RandomAccessFile = downloader.i
                                    val offset: Int = filePosition.toInt()
                                    downloader.j.fie()
                                    file.seek(offset.toLong())
                                    file.write(buffer, 0, filled)
                                    filePosition += filled.toLong()
                                }
                                // After a write the buffer refills from index 0, and filePosition
                                // has advanced by the bytes written.
                                filled = 0
                            }
                        }
                    } else {
                        com.bykv.vk.openvk.px.px.gfp.px.px.a.c(downloader, 30003, "input_stream is empty")
                    }
                } else {
                    com.bykv.vk.openvk.px.px.gfp.px.px.a.c(downloader, response.txu(), response.yqt())
                }
            } catch (error: Throwable) {
                com.bykv.vk.openvk.px.px.gfp.px.px.a.c(downloader, 30001, error.message)
            } finally {
                // Once a response arrived, closing runs on every path: stream, then body, then
                // response. Any error while closing or checking is swallowed.
                try {
                    stream?.close()
                    body?.close()
                    response.close()
                    // a.a runs only when h is still true and c_3's length equals a_4, which is
                    // 21000 in the example. A short copy leaves it uncalled.
                    if (downloader.h && downloader.c_3.length() == downloader.a_4) {
                        com.bykv.vk.openvk.px.px.gfp.px.px.a.a(downloader)
                    }
                } catch (ignored: Throwable) {
                }
            }
        } else {
            com.bykv.vk.openvk.px.px.gfp.px.px.a.c(this.target as com.bykv.vk.openvk.px.px.gfp.px.px.a, 30002, "response is empty")
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 expects a target of type events.a and prints its name. Every other kind,
            // including the kind 7 ad, uses the default Object text.
            6 -> "Chartboost CacheError: " + (this.target as com.chartboost.sdk.events.a).name + " with exception null"
            else -> super.toString()
        }
    }
}
