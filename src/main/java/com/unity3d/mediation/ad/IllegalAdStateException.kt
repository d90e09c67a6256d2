/*
 * Thrown by AdStateMachine when load or show is called in a state that forbids it; equality and
 * hashing compare only the carried state and message.
 */
package com.unity3d.mediation.ad

import com.unity3d.mediation.AdState

internal class IllegalAdStateException(@JvmField val state: AdState, val msg: String) : IllegalStateException(msg) {
    override fun toString(): String = "IllegalAdStateException(state=$state, msg=$msg)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IllegalAdStateException) return false

        if (state != other.state) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }
}
