package androidx.datastore.migrations

import android.content.SharedPreferences

// Shared preferences paired with an optional set.
class f(prefs: SharedPreferences, b: Set<String>?) {

    @JvmField
    val a: SharedPreferences = prefs

    /**
     * A null set is stored as given, not replaced by an empty set.
     */
    @JvmField
    val b: Set<String>? = b
}
