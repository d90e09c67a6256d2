@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package androidx.datastore.migrations

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of [SharedPreferencesMigration.shouldMigrate]: keeps the resumed result and
// re-enters the call. ContinuationImpl is internal to the standard library, hence the suppression.
class ShouldMigrateContinuation(
    @JvmField val migration: SharedPreferencesMigration<Any?>,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    @JvmField
    var savedMigration: SharedPreferencesMigration<Any?>? = null

    @JvmField
    var lastResult: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before the flag is set and the call re-entered, so the resumed call can read it
        // from this frame.
        lastResult = result
        // The sign bit of [label] marks this frame as resumed, so shouldMigrate continues from its
        // saved state.
        label = label or Int.MIN_VALUE
        // Re-enters shouldMigrate with this frame as continuation. It returns COROUTINE_SUSPENDED
        // if it suspends again, otherwise its result.
        return suspend { migration.shouldMigrate(null) }.startCoroutineUninterceptedOrReturn(this)
    }
}
