@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package androidx.datastore.migrations

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of [SharedPreferencesMigration.shouldMigrate]: keeps the resumed result and
// re-enters the call. ContinuationImpl is internal to the standard library, hence the suppression.
class c(
    @JvmField val j: SharedPreferencesMigration<Any?>,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    @JvmField
    var h: SharedPreferencesMigration<Any?>? = null

    @JvmField
    var i: Any? = null

    @JvmField
    var k: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        i = result
        // The sign bit of [k] marks this frame as resumed, so shouldMigrate continues from its
        // saved state.
        k = k or Int.MIN_VALUE
        return suspend { j.shouldMigrate(null) }.startCoroutineUninterceptedOrReturn(this)
    }
}
