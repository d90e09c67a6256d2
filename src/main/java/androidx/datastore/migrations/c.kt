package androidx.datastore.migrations

// Continuation of [d.shouldMigrate]: keeps the resumed result and re-enters the call.
class c(
    @JvmField val j: d,
    completion: kotlin.coroutines.jvm.internal.c?,
) : kotlin.coroutines.jvm.internal.c(completion) {

    @JvmField
    var h: d? = null

    @JvmField
    var i: Any? = null

    @JvmField
    var k: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        i = result
        // The sign bit of [k] marks this frame as resumed, so shouldMigrate continues from its
        // saved state.
        k = k or Int.MIN_VALUE
        return j.shouldMigrate(null, this)
    }
}
