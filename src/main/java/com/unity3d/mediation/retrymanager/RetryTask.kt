/*
 * Runs one scheduled retry by calling the request function again with a new RetryingCallback
 * carrying this attempt number, so the next failure counts up from it.
 */
package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.tracking.TrackingCallback

internal class RetryTask(
   private val manager: RetryManager,
   private val function: (RetryingCallback) -> Unit,
   private val tag: String,
   private val callback: TrackingCallback,
   private val callbackFiringBehavior: Int,
   private val attempt: Int
): Runnable {
   override fun run() {
      function(RetryingCallback(manager, function, tag, callback, callbackFiringBehavior, attempt))
   }
}
