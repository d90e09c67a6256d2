/*
 * Runnable posted to a handler that performs one of three actions on an AnrMonitor, selected by
 * the integer action code. Code 0 branches on the monitor state in stateHolder.advertisingId: it
 * keeps watching the main thread, keeps checking for recovery after an ANR, or reposts itself as
 * code 1 once the recovery delay has run out. Code 1 switches back to MONITORING and resumes
 * watching. Any other code clears the reported flag and copies heartbeatCount into
 * lastHeartbeatCount.
 */
package com.unity3d.mediation.anrmonitor

internal class AnrMonitorTask(private val owner: AnrMonitor, private val action: Int) : Runnable {

    override fun run() {
        when(action) {
            0 -> { // CHECK_ANR
                with(owner) {
                    when (stateHolder.advertisingId.get()) {
                        MonitorState.MONITORING -> {
                            anrReported.set(false)
                            periodicallyMonitorTheMainThread()
                        }
                        MonitorState.ANR_DETECTED -> {
                            anrReported.set(false)
                            periodicallyCheckForMainThreadRecovery()
                        }
                        else -> { // MonitorState.RESTARTING
                            // Time left until lastCheckTime plus recoveryDelayMillis. With a last
                            // check at 10000, a delay of 5000 and a current time of 12000, this
                            // gives 3000 ms; a time already past is clamped to 0.
                            var delay =
                                lastCheckTime.get() + timings.recoveryDelayMillis - System.currentTimeMillis()

                            if (delay < 0)
                                delay = 0

                            // When monitorHandler is null, nothing is posted and monitoring does
                            // not resume.
                            monitorHandler?.postDelayed(
                                AnrMonitorTask(this, 1),
                                delay
                            )
                        }
                    }
                }
            }
            1 -> { // PAUSE_MONITORING: the pause is over, monitoring resumes
                with(owner) {
                    stateHolder.advertisingId.set(MonitorState.MONITORING)
                    anrReported.set(false)
                    periodicallyMonitorTheMainThread()
                }
            }
            else -> { // STOP_MONITORING
                with(owner) {
                    anrReported.set(false)
                    lastHeartbeatCount.set(heartbeatCount.get())
                }
            }
        }
    }
}
