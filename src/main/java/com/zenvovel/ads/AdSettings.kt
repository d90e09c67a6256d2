package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.internal.extensions.putEnum

/**
 * The app's settings for the SDK, kept in the SDK's preferences: its asset key, whether it is
 * directed at children, and the highest content rating of its ads.
 */
object AdSettings {

    /**
     * The key names are stored on the device, so renaming one loses settings that were already
     * saved.
     */
    private const val KEY_ASSET_KEY = "assetKey"
    private const val KEY_CHILD_DIRECTED = "childDirected"
    private const val KEY_MAX_AD_CONTENT_RATING = "maxAdContentRating"

    private fun prefs(context: Context) = SharedPrefs.getPreferences(context)

    /**
     * Stored as given; requireAssetKey fails only when nothing was ever set, not for a blank key.
     */
    fun setAssetKey(context: Context, assetKey: String) = SharedPrefs.edit(context) {
        putString(KEY_ASSET_KEY, assetKey)
    }

    /**
     * Throws IllegalArgumentException while no asset key is set.
     */
    fun requireAssetKey(context: Context): String =
        requireNotNull(prefs(context).getString(KEY_ASSET_KEY, null)) { "Asset key is not set" }

    fun setChildDirected(context: Context, childDirected: Boolean) = SharedPrefs.edit(context) {
        putBoolean(KEY_CHILD_DIRECTED, childDirected)
    }

    /**
     * False until setChildDirected has been called.
     */
    fun isChildDirected(context: Context) = prefs(context).getBoolean(KEY_CHILD_DIRECTED, false)

    fun setMaxAdContentRating(context: Context, rating: AdContentRating?) = SharedPrefs.edit(context) {
        writeMaxAdContentRating(rating, this)
    }

    /**
     * Null while none is set, or when the stored name is no rating.
     */
    fun getMaxAdContentRating(context: Context): AdContentRating? = prefs(context)
        .getString(KEY_MAX_AD_CONTENT_RATING, null)
        ?.let { name -> AdContentRating.entries.firstOrNull { it.name == name } }

    /**
     * The edit that setMaxAdContentRating makes; a null rating removes the setting.
     */
    internal fun writeMaxAdContentRating(rating: AdContentRating?, editor: SharedPreferences.Editor) {
        editor.putEnum(KEY_MAX_AD_CONTENT_RATING, rating)
    }

}
