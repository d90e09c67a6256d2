package com.unity3d.mediation.reporting

import com.google.android.material.shape.f
import com.unity3d.mediation.tracking.TrackingCallback
import okhttp3.t0

// type: 0 = ANR event, 1 = crash report, any other value = s2s callback event
class ReportCallback(val type: Int) : TrackingCallback {
    override fun onSuccess(t: t0) {
        // Types 0 and 1 close the response after logging. Any other type only logs.
        when (type) {
            0 -> {
                f.g("Unity Mediation ANR event sent.")
                t.close()
            }
            1 -> {
                f.g("Unity Mediation crash report sent.")
                t.close()
            }
            else -> f.g("Successfully sent s2s callback event")
        }
    }

    /**
     * Only the ANR type includes the exception message in its log line.
     */
    override fun onFailure(e: Exception) {
        when (type) {
            0 -> f.g("Exception while sending ANR event: " + e.message)
            1 -> f.g("Failed to send Unity mediation crash report")
            else -> f.g("Failed to send an s2s callback event")
        }
    }
}
