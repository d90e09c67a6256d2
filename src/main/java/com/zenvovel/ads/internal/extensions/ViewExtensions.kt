/*
 * Finds the content container a view sits in and checks whether a view is really shown.
 */
package com.zenvovel.ads.internal.extensions

import android.app.Activity
import android.view.View

internal val View.contentView
    get() = findActivityContentView()

internal val View.rootContentView get() = findRootContentView()

/**
 * Gives null when the view's context is not itself an Activity, such as a wrapped context.
 */
private fun View.findActivityContentView() =
    context.let { it as? Activity }?.window?.decorView
        ?.findViewById<View>(android.R.id.content)

private fun View.findRootContentView() =
    rootView.findViewById<View>(android.R.id.content) ?: rootView

internal fun View.isViewVisible(): Boolean {
    // The view counts as visible only if it and every View parent are VISIBLE; the walk ends at
    // the first parent that is not a View.
    if (visibility != View.VISIBLE || windowVisibility != View.VISIBLE) return false
    val parent = parent as? View ?: return true
    return parent.isViewVisible()
}
