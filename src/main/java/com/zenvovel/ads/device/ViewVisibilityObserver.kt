package com.zenvovel.ads.device

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal object ViewVisibilityObserver {
    /**
     * Runs block on the main thread now and after each layout pass of the views' window, until
     * the returned job is cancelled.
     */
    fun observe(views: List<View>, block: () -> Unit): Job = MainScope().launch {
        // Runs once right away, before any layout pass.
        block()
        // Never resumes; only cancelling the job ends it, and that removes the one shared listener
        // from every view.
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = ViewTreeObserver.OnGlobalLayoutListener { block() }
            views.forEach { it.viewTreeObserver.addOnGlobalLayoutListener(listener) }
            continuation.invokeOnCancellation {
                views.forEach { it.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
            }
        }
    }
}
