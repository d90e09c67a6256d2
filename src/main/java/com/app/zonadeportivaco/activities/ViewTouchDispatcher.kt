/*
 * Touch listener whose type picks one of six handlings of target, and whose return value tells
 * Android whether the event was consumed. Types 0 and 2 always return false, so the touched view
 * still processes the event. Type 1 consumes only move events. Types 3 and 4, and the fallback,
 * return whatever their delegated call returns. Any type other than 0 to 4 treats target as a
 * GestureDetector.
 */
package com.app.zonadeportivaco.activities

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.AutoCompleteTextView

import com.chartboost.sdk.impl.ab
import com.unity3d.ads.adplayer.AndroidWebViewContainer

import java.util.Collections

/**
 * Touch listener that runs the handling selected by [type] against [target].
 */
class ViewTouchDispatcher(val target: Any?, val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                val searchActivity = target as ActivitySearch
                val adapter = searchActivity.searchAdapter
                // The loaded history is handed to the adapter and then reversed in place, so the
                // adapter shows it newest-first only if items keeps that same list. For example,
                // [a, b, c] becomes [c, b, a].
                val items = adapter.loadSearchHistory()
                adapter.items = items
                Collections.reverse(items)
                adapter.notifyDataSetChanged()
                searchActivity.resultsView.visibility = View.VISIBLE
                searchActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                false
            }
            1 -> {
                // A null target skips the detector, but the result is still computed from the
                // event's action.
                val detectorHolder = target as ab?
                if (detectorHolder != null) {
                    detectorHolder.a.onTouchEvent(event)
                }
                // Only ACTION_MOVE is reported as consumed, so down and up events still reach the
                // view.
                event.action == MotionEvent.ACTION_MOVE
            }
            2 -> {
                // Material's dropdown end-icon delegate is package-private, so the touched
                // dropdown field itself is asked to open its list on release.
                val dropdownView = target as AutoCompleteTextView
                if (event.action == MotionEvent.ACTION_UP) {
                    dropdownView.showDropDown()
                }
                // Returning false lets the field keep its normal touch handling, such as focus and
                // cursor placement.
                false
            }
            3 -> {
                val androidWebViewContainer = target as AndroidWebViewContainer
                AndroidWebViewContainer.a(androidWebViewContainer, view, event)
            }
            4 -> {
                val vungleView = target as com.vungle.ads.internal.ui.view.b
                com.vungle.ads.internal.ui.view.b.a(vungleView, view, event)
            }
            else -> {
                // The fallback branch for every unmatched type; it returns the extension's own
                // consumed flag.
                val gestureDetector = target as GestureDetector
                com.zenvovel.ads.internal.extensions.GestureDetectorExtensionsKt.onTouch(gestureDetector, view, event)
            }
        }
    }
}
