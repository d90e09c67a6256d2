/*
 * A zero-argument function whose kind picks the body: kind 0 returns q(z1.f, a0.n,
 * owner.mediation).a() as u2, and any other kind sends SESSION_NOT_STARTED through owner.c.f and
 * returns Unit.
 */
package com.chartboost.sdk.ads

import androidx.webkit.internal.LoadCallback
import com.chartboost.sdk.events.a
import com.chartboost.sdk.impl.a0
import com.chartboost.sdk.impl.q
import com.chartboost.sdk.impl.u2
import com.chartboost.sdk.impl.z1
import kotlin.jvm.internal.Lambda

class AdRequestLambda(
    val owner: d,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                // The cast throws ClassCastException if a() returns anything but a u2.
                return q(z1.f, a0.n, owner.mediation).a() as u2
            }

            else -> {
                owner.c.f(LoadCallback(owner), LoadCallback(a.SESSION_NOT_STARTED, 6))
                return Unit
            }
        }
    }
}
