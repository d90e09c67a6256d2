package com.zenvovel.ads.data

import android.content.Context
import android.content.SharedPreferences
import com.zenvovel.ads.api.submodels.UserInfo
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.internal.extensions.putEnum
import com.zenvovel.ads.user.UserGender

/**
 * What the app tells the SDK about its user (gender, age, interest keywords), kept in the SDK's
 * preferences and sent with requests. A null value removes what was set.
 */
object DataManager {

    private const val KEY_AGE = "userAge"
    private const val KEY_GENDER = "userGender"
    private const val KEY_KEYWORDS = "userKeywords"

    /**
     * The write helpers take an editor, so several values can change in one edit.
     */
    fun setGender(context: Context, gender: UserGender?) = SharedPrefs.edit(context) { writeGender(gender, this) }

    fun setAge(context: Context, age: Int?) = SharedPrefs.edit(context) { writeAge(age, this) }

    fun setKeywords(context: Context, keywords: Set<String>?) = SharedPrefs.edit(context) { writeKeywords(keywords, this) }

    fun getUserInfo(context: Context): UserInfo {
        val prefs = SharedPrefs.getPreferences(context)
        // A stored gender name that matches no entry gives null. Age -1 marks unset, so any
        // negative age reads as unset.
        return UserInfo(
            gender = prefs.getString(KEY_GENDER, null)?.let { name -> UserGender.entries.firstOrNull { it.name == name } },
            age = prefs.getInt(KEY_AGE, -1).takeIf { it >= 0 },
            keywords = prefs.getStringSet(KEY_KEYWORDS, null),
        )
    }

    internal fun writeGender(gender: UserGender?, editor: SharedPreferences.Editor) {
        editor.putEnum(KEY_GENDER, gender)
    }

    internal fun writeAge(age: Int?, editor: SharedPreferences.Editor) {
        // SharedPreferences has no null Int, so null means removing the key.
        if (age == null) editor.remove(KEY_AGE) else editor.putInt(KEY_AGE, age)
    }

    internal fun writeKeywords(keywords: Set<String>?, editor: SharedPreferences.Editor) {
        // By SharedPreferences' contract, a null set removes the key.
        editor.putStringSet(KEY_KEYWORDS, keywords)
    }

}
