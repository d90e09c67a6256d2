/*
 * Holds one thread's snapshot for buildAnrTraceJson, which writes each field under a JSON key of
 * the same name.
 */
package com.unity3d.mediation.reporting

internal data class ThreadTrace(
    val threadName: String,
    val priority: Int,
    val state: String,
    val isAlive: Boolean,
    val isDemon: Boolean,
    val interrupted: Boolean,
    val trace: List<String>
)
