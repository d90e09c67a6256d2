package androidx.datastore.migrations

import android.content.SharedPreferences

// Shared preferences paired with an optional set of keys.
class SharedPreferencesSubset(prefs: SharedPreferences, keySet: Set<String>?) {

    /**
     * Stored exactly as passed in. Kotlin's non-null type is the only check on it.
     */
    @JvmField
    val prefs: SharedPreferences = prefs

    /**
     * A null set is stored as given, not replaced by an empty set.
     */
    @JvmField
    val keySet: Set<String>? = keySet
}
