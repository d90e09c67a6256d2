package com.zenvovel.ads.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.zenvovel.ads.models.Extras
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Rounds to nearest, e.g. 50 dips at density 2.625 gives 131.25, so 131.
 */
internal fun Context.dipsToIntPixels(dips: Int): Int = (dips * resources.displayMetrics.density).roundToInt()

/**
 * A new, empty, mutable map on every call, so callers may fill it.
 */
internal fun emptyExtras() = Extras()

/**
 * Null when the package is not installed.
 */
internal fun Context.getPackageInfo(flags: Int): PackageInfo? =
    runCatching { packageManager.getPackageInfo(packageName, flags) }.getOrNull()

/**
 * longVersionCode exists from Android P; older devices have only the int versionCode.
 */
@Suppress("DEPRECATION")
internal fun PackageInfo.getCompatVersionCode(): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else versionCode.toLong()

/**
 * getInstallSourceInfo exists from Android R; earlier releases use the deprecated call.
 */
@Suppress("DEPRECATION")
internal fun PackageManager.getCompatInstallerPackageName(packageName: String): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getInstallSourceInfo(packageName).installingPackageName
    else getInstallerPackageName(packageName)

/**
 * Starts block for each element at once and returns their results to await. It returns once all
 * are done; the first failure cancels the others and is thrown.
 */
internal suspend fun <T, R> Iterable<T>.mapAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend (T) -> R,
): List<Deferred<R>> = coroutineScope { map { async(context) { block(it) } } }

/**
 * A view without a ViewGroup parent is left as it is.
 */
internal fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Throws IllegalArgumentException for null or "".
 */
internal fun String?.requireNotEmpty(): String {
    require(!isNullOrEmpty())
    return this
}

/**
 * False when no activity handles the intent.
 */
internal fun Intent.startActivity(context: Context): Boolean =
    runCatching { context.startActivity(this) }.isSuccess

/**
 * Null for text that is no URI.
 */
internal fun String.toUri(): Uri? = runCatching { Uri.parse(this) }.getOrNull()
