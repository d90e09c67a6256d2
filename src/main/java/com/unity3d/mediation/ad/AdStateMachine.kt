/*
 * Guards one ad unit's lifecycle with a state held in an AtomicReference that starts UNLOADED.
 * load and show each attempt one compare-and-set transition, UNLOADED to LOADING and LOADED to
 * SHOWING; when the swap fails they log a warning and throw IllegalAdStateException carrying the
 * state they saw. setState overwrites the state without any check, so leaving LOADING or SHOWING
 * goes through it.
 */
package com.unity3d.mediation.ad

import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.AdState
import java.util.concurrent.atomic.AtomicReference

/**
 * Class that mimics the behavior of an FSM. It only contains transitions when
 * there is an associated Ad action like a [load] or a [show].
 */
class AdStateMachine(val adUnitId: String) {

    private val adState: AtomicReference<AdState> = AtomicReference(AdState.UNLOADED)

    val state: AdState get() = adState.get()

    fun setState(state: AdState) {
        adState.set(state)
    }

    fun load() {
        // The loop repeats only when the state turned back to UNLOADED between the failed swap and
        // the read; any other state throws, so it ends by a swap or an exception. For example,
        // when the state is LOADED the swap fails, the read gives LOADED, and the call throws "has
        // already loaded".
        while(adState.compareAndSet(AdState.UNLOADED, AdState.LOADING).not()) {
            if(adState.get() == AdState.UNLOADED) {
                continue
            }
            val currentState = adState.get()
            val adUnitDescription = "AdUnit with adUnitId: $adUnitId"
            val message = when(currentState){
                AdState.LOADING -> "You cannot call load on a currently loading ad. $adUnitDescription is currently being loaded."
                AdState.LOADED -> "$adUnitDescription has already loaded."
                AdState.SHOWING -> "You cannot call load on a currently showing ad. $adUnitDescription is currently showing."
                else -> "$adUnitDescription cannot be loaded"
            }
            SdkLogger.warning(message)
            throw IllegalAdStateException(currentState, message)
        }
    }

    fun show() {
        // Same retry rule as load: only a state of LOADED re-attempts the swap to SHOWING.
        while(adState.compareAndSet(AdState.LOADED, AdState.SHOWING).not()) {
            if(adState.get() == AdState.LOADED) {
                continue
            }
            val currentState = adState.get()
            val adUnitDescription = "Ad with adUnitId: $adUnitId"
            val message = when(currentState){
                AdState.LOADING -> "Cannot show a loading ad unit. $adUnitDescription is currently loading."
                AdState.UNLOADED -> "Must load AdUnit before showing. $adUnitDescription is currently not loaded."
                AdState.SHOWING -> "$adUnitDescription is already showing. You cannot call show on it again."
                else -> "$adUnitDescription cannot be shown"
            }
            SdkLogger.warning(message)
            throw IllegalAdStateException(currentState, message)
        }
    }
}
