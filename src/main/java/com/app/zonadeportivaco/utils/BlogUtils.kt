/*
 * Gathers screen helpers for theming, system bar colors, toolbar and WebView setup, relative
 * dates, network checks, sharing, native ad inflation and a per-post action sheet. The static
 * helpers open the "blog_setting" shared preferences on every call, so a change to the "theme" or
 * "font_size" keys shows up on the next call, not in views already set up. applyTheme has to run
 * before the activity inflates its content, because setTheme only affects views created after it.
 * applyStatusBarTheme and applyBlackBars look up root_view, background_view and
 * navigation_bar_view, so a layout with those ids must already be set. The instance part keeps the
 * last sheet dialog and favorites database in fields and hands this instance to the sheet's click
 * and dismiss listeners.
 */
package com.app.zonadeportivaco.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.app.zonadeportivaco.activities.BlogWebViewClient
import com.app.zonadeportivaco.database.prefs.AppPreferences
import com.app.zonadeportivaco.database.sqlite.FavoriteDatabase
import com.app.zonadeportivaco.listener.CompleteListener
import com.app.zonadeportivaco.models.Post
import com.appzonadeportivaco.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvarel.ads.ui.BannerAdView
import org.jsoup.Jsoup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Holds the state of one post action sheet: showPostSheet fills bottomSheetDialog and
 * favoritesDatabase and passes this instance to every listener it creates.
 */
class BlogUtils(val activity: Activity) {
    @JvmField var menuItem: MenuItem? = null
    @JvmField var favoritesDatabase: FavoriteDatabase? = null
    /**
     * Read by showPostSheet for the sheet's dark or light styling and the video thumbnail size,
     * unlike the static helpers, which open the "blog_setting" preferences themselves.
     */
    @JvmField val prefs: AppPreferences = AppPreferences(activity, 1)
    /**
     * Replaced on each showPostSheet call; an earlier dialog held here is not dismissed by this
     * class.
     */
    @JvmField var bottomSheetDialog: BottomSheetDialog? = null

    companion object {
        /**
         * A missing "theme" key counts as light mode. setTheme must come before setContentView for
         * the chosen theme to reach the inflated views.
         */
        @JvmStatic
        fun applyTheme(activity: AppCompatActivity) {
            // Prefs
            val prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE)

            // Apply theme based on preference
            if (prefs.getBoolean("theme", false)) { // Dark mode
                activity.setTheme(R.style.AppDarkTheme)
            } else { // Light mode
                activity.setTheme(R.style.AppTheme)
            }

            // Apply EdgeToEdge
            activity.enableEdgeToEdge()
        }

        /**
         * Paints the root, background and navigation bar views black whatever the theme
         * preference, and gives both status and navigation bars light icons. All three ids must
         * exist in the current layout, or the color calls below fail on a null view.
         */
        @JvmStatic
        fun applyBlackBars(activity: AppCompatActivity) {
            val rootView = activity.findViewById<RelativeLayout>(R.id.root_view)
            val backgroundView = activity.findViewById<RelativeLayout>(R.id.background_view)
            val navigationBarView = activity.findViewById<RelativeLayout>(R.id.navigation_bar_view)
            // Sends the root view's window insets to the navigation bar view; the second argument
            // here is 0, where applyStatusBarTheme passes 1.
            val paddingListener = PaddingInsetsListener(navigationBarView, 0)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, paddingListener)

            // Set status bar appearance using WindowInsetsController
            var windowInsetsController =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                    isAppearanceLightStatusBars = false //change text & icons color
                }

            // Set color to root view
            val primaryColor = ContextCompat.getColor(activity, R.color.color_black)
            rootView.setBackgroundColor(primaryColor)
            backgroundView.setBackgroundColor(primaryColor)
            navigationBarView.setBackgroundColor(primaryColor)
            // A second controller on the same window; only its effect on the navigation bar icons
            // matters.
            windowInsetsController =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                    isAppearanceLightNavigationBars = false
                }
        }

        /**
         * Below API 35 the navigation bar is colored directly. On API 26 and up, the whole
         * systemUiVisibility value is replaced by the light navigation bar flag alone, which
         * clears layout flags set earlier, for example by hideSystemBars, so call order matters.
         */
        @JvmStatic
        fun applyLightBars(activity: AppCompatActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.color_light_bottom_navigation)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val decorView = activity.window.decorView
                val systemUIFlags = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                decorView.systemUiVisibility = systemUIFlags
            }
        }

        /**
         * Mirrors applyLightBars with the dark color. Assigning 0 clears every systemUiVisibility
         * flag, including the light navigation bar flag, so the navigation icons turn light.
         */
        @JvmStatic
        fun applyDarkBars(activity: AppCompatActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.color_dark_bottom_navigation)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val decorView = activity.window.decorView
                val systemUIFlags = 0
                decorView.systemUiVisibility = systemUIFlags
            }
        }

        /**
         * Keeps both bars visible but lets the content extend under the status and navigation bars
         * with stable insets. The two translucent window flags are cleared so they do not apply as
         * well.
         */
        @JvmStatic
        fun hideSystemBars(activity: AppCompatActivity) {
            // Lay the content out behind the system bars
            val windowInsetsController =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                    isAppearanceLightStatusBars = false
                }
            activity.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            val lp = activity.window.attributes
            // And-ing with the inverted mask clears only those two bits. Flags holding both of
            // them plus other bits keep just the other bits.
            lp.flags = lp.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
            // Writing the attributes back is what makes the window apply the changed flags.
            activity.window.attributes = lp
        }

        @JvmStatic
        fun runDelayed(listener: CompleteListener, delay: Int) {
            // The main looper makes onComplete run on the UI thread even when this is called from
            // a background thread. No handle is returned, so the callback cannot be cancelled and
            // still fires if the activity has closed.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                { listener.onComplete() },
                delay.toLong(),
            )
        }

        /**
         * Parses a timestamp with a numeric zone offset and formats how far it is from now, with
         * minutes as the finest unit. For example, a time 90 minutes in the past gives an
         * hour-level string such as 1 hour ago. Null, blank or whitespace-only input and
         * unparseable text all return an empty result.
         */
        @JvmStatic
        fun getRelativeTime(date: String?): CharSequence {
            if (date == null || date.trim { it <= ' ' } == "") return ""
            var relativeDate: CharSequence = ""
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").apply {
                    // When the string carries an offset matched by Z, that offset decides the
                    // parsed instant.
                    timeZone = TimeZone.getTimeZone("CET")
                }
            try {
                // For input whose start cannot be parsed, parse throws ParseException instead of
                // returning null, and the catch below turns it into an empty result.
                val myDate = simpleDateFormat.parse(date)!!
                val timeInMillis = myDate.time
                relativeDate =
                    DateUtils.getRelativeTimeSpanString(
                        timeInMillis,
                        System.currentTimeMillis(),
                        DateUtils.MINUTE_IN_MILLIS,
                    )
            } catch (e: ParseException) {
                return ""
            }
            return relativeDate
        }

        /**
         * Appends one inflated native ad layout to the container, so calling twice adds two.
         * "radio" or "small" picks the radio layout, and "medium" or "news" picks the news layout.
         * Any other string picks the medium layout, so "medium" itself gets the news layout.
         */
        @JvmStatic
        fun addNativeAd(
            activity: AppCompatActivity,
            nativeAdContainer: LinearLayout,
            layout: String,
        ) {
            when (layout) {
                "radio", "small" -> {
                    // Inflated without a parent, so the root's own layout params are dropped and
                    // addView gives the view the container's default params.
                    val radioLayout = View.inflate(activity, com.syvarel.ads.R.layout.view_native_ad_radio, null)
                    nativeAdContainer.addView(radioLayout)
                }
                "medium", "news" -> {
                    val newsLayout = View.inflate(activity, com.syvarel.ads.R.layout.view_native_ad_news, null)
                    nativeAdContainer.addView(newsLayout)
                }
                else -> {
                    val mediumLayout =
                        View.inflate(activity, com.syvarel.ads.R.layout.view_native_ad_medium, null)
                    nativeAdContainer.addView(mediumLayout)
                }
            }
        }

        /**
         * The toolbar has to be installed as the support action bar first. Only after that is
         * supportActionBar non-null for the up arrow and title calls.
         */
        @JvmStatic
        fun setupToolbar(
            activity: AppCompatActivity,
            toolbar: Toolbar,
            title: String?,
            enableBack: Boolean,
        ) {
            //Prefs
            val prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE)
            activity.setSupportActionBar(toolbar)
            if (prefs.getBoolean("theme", false)) {
                toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_dark_toolbar))
            } else {
                toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.color_light_primary,
                    ),
                )
            }

            if (activity.supportActionBar != null) {
                activity.supportActionBar!!.setDisplayHomeAsUpEnabled(enableBack)
                // The home button is always enabled; only the up arrow follows enableBack.
                activity.supportActionBar!!.setHomeButtonEnabled(true)
                activity.supportActionBar!!.setTitle(title)
            }
        }

        /**
         * Wraps the post HTML in a page with a bundled font, width-capped images, full-width
         * iframes and theme-dependent text and link colors. It then loads the page against a fixed
         * base URL, so relative links and resources in the post resolve against that host. The
         * font size preference sets the WebView default size, and the body's font-size medium
         * resolves to that default.
         */
        @JvmStatic
        fun setupWebView(
            activity: AppCompatActivity,
            webView: WebView,
            htmlContent: String?,
            nonVideoLayout: FrameLayout,
        ) {
            // Prefs
            val prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE)
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.defaultTextEncodingName = "UTF-8"
            webView.isFocusableInTouchMode = false
            webView.isFocusable = false
            // Consuming the long click and turning off isLongClickable keep the default text
            // selection from starting.
            webView.setOnLongClickListener { true }
            webView.isLongClickable = false
            webView.settings.javaScriptEnabled = true
            // Scripts in the post run and may open windows without a user gesture.
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            val webSettings = webView.settings
            // Levels 0 to 4 map to 12, 14, 16, 18 and 20, two points per step. The default level 2
            // for a missing key gives 16, and any out-of-range value, such as 7, also gives 16.
            if (prefs.getInt("font_size", 2) == 0) {
                webSettings.defaultFontSize = 12
            } else if (prefs.getInt("font_size", 2) == 1) {
                webSettings.defaultFontSize = 14
            } else if (prefs.getInt("font_size", 2) == 2) {
                webSettings.defaultFontSize = 16
            } else if (prefs.getInt("font_size", 2) == 3) {
                webSettings.defaultFontSize = 18
            } else if (prefs.getInt("font_size", 2) == 4) {
                webSettings.defaultFontSize = 20
            } else {
                webSettings.defaultFontSize = 16
            }
            // The theme part opens a style tag that the following closing tag ends. Dark theme
            // uses light gray body text and bold white links; light theme uses black text and bold
            // blue links. Images are capped to the page width, iframes are full width and 200px
            // high, and null or blank content gives an empty body.
            val htmlWithStyle =
                (
                        "<html>" +
                                "<head>" +
                                "<style type=\"text/css\">" +
                                "@font-face {" +
                                "font-family: MyFont;" +
                                "src: url(\"file:///android_asset/fonts/custom_font.ttf\")" +
                                "}" +
                                "body {overflow-wrap: break-word; word-wrap: break-word; -ms-word-break: break-all; word-break: break-all; word-break: break-word; -ms-hyphens: auto; -moz-hyphens: auto; -webkit-hyphens: auto; hyphens: auto; font-family: MyFont;" + "font-size: medium;" + "}" +
                                "</style>" +
                                "<style>img{max-width:100%;height:auto;border-radius:8px;margin-top:8px;margin-bottom:8px;} figure{max-width:100%;height:auto;} iframe{width:100%;height:200px;border:none;}</style> " +
                                (
                                        if (prefs.getBoolean("theme", false)
                                        ) {
                                            "<style type=\"text/css\">body{color: #eeeeee;} a{color:#ffffff; font-weight:bold;}"
                                        } else {
                                            "<style type=\"text/css\">body{color: #000000;} a{color:#1e88e5; font-weight:bold;}"
                                        }
                                        ) +
                                "</style>" +
                                "</head>" +
                                "<body>" +
                                (if (htmlContent != null && htmlContent.trim { it <= ' ' } != "")
                                    htmlContent.replace(
                                        "",
                                        "",
                                    )
                                else {
                                    ""
                                }) +
                                "</body>" + "</html>"
                        )
            val safeContent =
                if (htmlContent != null && htmlContent.trim { it <= ' ' } != "") {
                    htmlContent.replace("", "")
                } else {
                    ""
                }
            webView.webViewClient = BlogWebViewClient(activity, 4)
            // The banner view is found by id in the activity's current layout, so this must run
            // after setContentView. FullscreenChromeClient receives it together with the WebView,
            // nonVideoLayout and the activity.
            val adView = activity.findViewById<BannerAdView>(R.id.bannerAdView)
            webView.webChromeClient = FullscreenChromeClient(webView, adView, nonVideoLayout, activity)

            // The page is passed as a string, with UTF-8 declared in both the MIME type and the
            // encoding argument.
            webView.loadDataWithBaseURL(
                "https://blog.example/",
                htmlWithStyle,
                "text/html; charset=UTF-8",
                "utf-8",
                null,
            )
        }

        /**
         * Returns true when an active network is connected or still connecting. No active network,
         * or any exception such as a missing permission, gives false. isConnected implies
         * isConnectedOrConnecting, so the result equals the latter.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNetworkConnected(context: Context): Boolean {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null) {
                    return netInfo.isConnected || netInfo.isConnectedOrConnecting
                }
            } catch (e: Exception) {
                return false
            }
            return false
        }

        /**
         * Theme-aware counterpart to applyBlackBars. It first resets the system UI flags through
         * applyDarkBars or applyLightBars, then paints the three views from the matching palette,
         * and last sets the navigation icon appearance. The appearance calls come after the flag
         * reset, so the reset does not overwrite them.
         */
        @JvmStatic
        fun applyStatusBarTheme(activity: AppCompatActivity) {
            val rootView = activity.findViewById<RelativeLayout>(R.id.root_view)
            val backgroundView = activity.findViewById<RelativeLayout>(R.id.background_view)
            val navigationBarView = activity.findViewById<RelativeLayout>(R.id.navigation_bar_view)
            val paddingListener = PaddingInsetsListener(navigationBarView, 1)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, paddingListener)

            // Set status bar appearance using WindowInsetsController
            var windowInsetsController =
                WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                    isAppearanceLightStatusBars = false //change text & icons color
                }

            val prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE)
            if (prefs.getBoolean("theme", false)) { // Dark mode Bar
                applyDarkBars(activity)
                // Set color to root view
                val primaryColor = ContextCompat.getColor(activity, R.color.color_dark_status_bar)
                val backgroundColor = ContextCompat.getColor(activity, R.color.color_dark_background)
                val navigationColor = ContextCompat.getColor(activity, R.color.color_dark_bottom_navigation)
                rootView.setBackgroundColor(primaryColor)
                backgroundView.setBackgroundColor(backgroundColor)
                navigationBarView.setBackgroundColor(navigationColor)
                windowInsetsController =
                    WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                        isAppearanceLightNavigationBars = false
                    }
            } else { // Light mode Bar
                applyLightBars(activity)
                // Set color to root view
                val primaryColor = ContextCompat.getColor(activity, R.color.color_light_status_bar)
                val backgroundColor = ContextCompat.getColor(activity, R.color.color_light_background)
                val navigationColor = ContextCompat.getColor(activity, R.color.color_white)
                rootView.setBackgroundColor(primaryColor)
                backgroundView.setBackgroundColor(backgroundColor)
                navigationBarView.setBackgroundColor(navigationColor)
                windowInsetsController =
                    WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
                        // true gives dark navigation icons over the white navigation view,
                        // matching the flag applyLightBars already set.
                        isAppearanceLightNavigationBars = true
                    }
            }
        }

        /**
         * The shared text is the given text, a blank line, the app_share string with HTML markup
         * stripped, a newline and the share_url preference, with a fixed fallback when that is
         * unset. It is sent as a plain ACTION_SEND without a chooser, and startActivity throws
         * ActivityNotFoundException when no app handles it.
         */
        @JvmStatic
        fun shareText(
            activity: Activity,
            text: String?,
        ) {
            // Prefs
            val prefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE)
            val txtShare =
                Html
                    .fromHtml(
                        activity.resources
                            .getString(R.string.app_share),
                    ).toString()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_TEXT,
                text + "\n\n" + txtShare + "\n" + prefs.getString("share_url", "https://share.example/"),
            )
            intent.type = "text/plain"
            activity.startActivity(intent)
        }
    }

    /**
     * Builds and shows the action sheet for one post: themed icons, a thumbnail, the title and
     * first category, four buttons whose listeners get this instance, and a favorite label read
     * from the database. The dialog is shown before its dismiss listener is attached and before
     * the favorite state is filled in, so both happen while it is visible.
     */
    fun showPostSheet(
        hostActivity: Activity,
        anchorView: View,
        post: Post,
        isBottom: Boolean,
        listener: CompleteListener,
    ) {
        // Inflated with no parent; setContentView on the dialog below attaches it.
        val view = hostActivity.layoutInflater.inflate(R.layout.include_bottom_sheet, null)
        val bottomSheet: FrameLayout = view.findViewById(R.id.bottom_sheet)

        val txtFavorite: TextView = view.findViewById(R.id.txt_favorite)
        val imgQuickPlay: ImageView = view.findViewById(R.id.img_quick_play)
        val imgFavorite: ImageView = view.findViewById(R.id.img_favorite)
        val imgShare: ImageView = view.findViewById(R.id.img_share)
        val imgReport: ImageView = view.findViewById(R.id.img_report)

        if (prefs.isDarkTheme()) {
            bottomSheet.background = ContextCompat.getDrawable(hostActivity, R.drawable.bg_sheet_dark)
            imgQuickPlay.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_white))
            imgFavorite.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_white))
            imgShare.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_white))
            imgReport.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_white))
        } else {
            bottomSheet.background = ContextCompat.getDrawable(hostActivity, R.drawable.bg_sheet_default)
            imgQuickPlay.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_grey_dark))
            imgFavorite.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_grey_dark))
            imgShare.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_grey_dark))
            imgReport.setColorFilter(ContextCompat.getColor(hostActivity, R.color.color_grey_dark))
        }

        val imgThumbnail: ImageView = view.findViewById(R.id.sheet_image)
        val txtTitle: TextView = view.findViewById(R.id.sheet_title)
        val txtCategory: TextView = view.findViewById(R.id.sheet_category)
        val btnQuickPlay: LinearLayout = view.findViewById(R.id.btn_quick_play)
        val btnFavorite: LinearLayout = view.findViewById(R.id.btn_favorite)
        val btnShare: LinearLayout = view.findViewById(R.id.btn_share)
        val btnReport: LinearLayout = view.findViewById(R.id.btn_report)

        // The post body is parsed once, and the same document and iframe list are handed to the
        // quick play listener.
        val doc = Jsoup.parse(post.content)
        doc.select("source")
        val images = doc.select("img")
        val iframes = doc.select("iframe")

        // The first img wins. Only when the post has no img is the first iframe tried, and an
        // iframe that is not a video host link leaves the image view untouched.
        if (images.isNotEmpty()) {
            // Spaces in the src are escaped as %20 before loading. The application context ties
            // the request to the app, not to this activity's lifecycle.
            Glide
                .with(hostActivity.applicationContext)
                .load(
                    images[0].attr("src").replace(" ", "%20"),
                ).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_button_transparent)
                .centerCrop()
                .into(imgThumbnail)
        } else if (iframes.isNotEmpty()) {
            val videoLink =
                iframes[0].attr("src").replace("https://", "").replace("http://", "")

            if (videoLink.contains("youtube")) {
                val videoId = Uri.parse(videoLink).lastPathSegment
                // Post view type 1 loads the medium image; every other type loads the high
                // one.
                val thumbnailName = if (prefs.getPostViewType() == 1) "/mqdefault.jpg" else "/hqdefault.jpg"
                Glide
                    .with(hostActivity.applicationContext)
                    .load("http://img.youtube.com/vi/$videoId$thumbnailName")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.bg_button_transparent)
                    .centerCrop()
                    .into(imgThumbnail)
            }
        }
        txtTitle.text = post.title

        // Only the first label is used. A bracketed list such as [Football, News] loses its
        // brackets, becomes Football,News and shows Football. A plain label shows as is, and a
        // post with no labels shows the uncategorized text.
        if (post.labels.size > 0) {
            val category = post.labels[0]
            if (category.contains("[") || category.contains("]")) {
                val converted = category.replace("[", "").replace("]", "").replace(", ", ",")
                txtCategory.text =
                    converted
                        .split(",")[0]
            } else {
                txtCategory.text = category
            }
        } else {
            txtCategory.text = hostActivity.getString(R.string.txt_uncategorized)
        }

        btnQuickPlay.setOnClickListener(
            ChannelClickListener(
                this,
                iframes,
                hostActivity,
                doc,
                anchorView,
                post,
                isBottom,
            ),
        )

        btnFavorite.setOnClickListener(
            FavoriteClickListener(
                this,
                post,
                anchorView,
                imgFavorite,
                listener,
            ),
        )

        // Share and report both use ReportClickListener and differ only in the first argument: 0
        // for share, 1 for report.
        btnShare.setOnClickListener(
            ReportClickListener(
                0,
                post,
                this,
                hostActivity,
            ),
        )

        btnReport.setOnClickListener(
            ReportClickListener(
                1,
                post,
                this,
                hostActivity,
            ),
        )

        // A new dialog replaces any earlier one held in this field, and it is assigned before its
        // dismiss listener is attached.
        bottomSheetDialog =
            if (prefs.isDarkTheme()) {
                BottomSheetDialog(hostActivity, R.style.SheetDialogDark)
            } else {
                BottomSheetDialog(hostActivity, R.style.SheetDialogLight)
            }
        bottomSheetDialog?.apply {
            setContentView(view)
            show()
            // DismissListener receives this instance and 0.
            setOnDismissListener(DismissListener(this@BlogUtils, 0))
        }

        // A new FavoriteDatabase is created on every call and kept in the field.
        favoritesDatabase = FavoriteDatabase(hostActivity)
        val favoriteList = favoritesDatabase?.findFavorites(post.id)
        // An empty result shows the add label and outline icon. A non-empty result shows the
        // remove state only when its first entry, cast to Post, has this post's id. A null result
        // matches neither branch and leaves the layout's own text and icon.
        if (favoriteList?.size == 0) {
            txtFavorite.text = hostActivity.getString(R.string.favorite_add)
            imgFavorite.setImageResource(R.drawable.ic_menu_favorite_outline)
        } else if (favoriteList != null && (favoriteList[0] as Post).id == post.id) {
            txtFavorite.text = hostActivity.getString(R.string.favorite_remove)
            imgFavorite.setImageResource(R.drawable.ic_menu_favorite)
        }
    }
}
