/*
 * Logs, at fine level, the result of a report request sent without waiting, choosing the message
 * by the type code fixed at construction. DiagnosticReporter passes 0. A failure is only logged
 * and never retried here.
 */
package com.unity3d.mediation.reporting

import com.unity3d.mediation.logger.SdkLogger
import com.unity3d.mediation.tracking.TrackingCallback
import okhttp3.Response

// type: 0 = ANR event, 1 = crash report, any other value = s2s callback event
class ReportCallback(val type: Int) : TrackingCallback {
    override fun onSuccess(t: Response) {
        // Every type closes the response after logging.
        when (type) {
            0 -> {
                SdkLogger.fine("Unity Mediation ANR event sent.")
                t.close()
            }
            1 -> {
                SdkLogger.fine("Unity Mediation crash report sent.")
                t.close()
            }
            else -> {
                SdkLogger.fine("Successfully sent s2s callback event")
                t.close()
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (type) {
            // Only the ANR branch includes the exception's message. The other two branches log a
            // fixed text.
            0 -> SdkLogger.fine("Exception while sending ANR event: " + e.message)
            1 -> SdkLogger.fine("Failed to send Unity mediation crash report")
            else -> SdkLogger.fine("Failed to send an s2s callback event")
        }
    }
}
