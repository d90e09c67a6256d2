/*
 * Packs many unrelated suspending bodies into one SuspendLambda subclass, with kind choosing which
 * body invokeSuspend runs. A caller invokes the lambda with two arguments. invoke asks create for
 * a fresh adapter bound to the new continuation, then starts it by calling invokeSuspend with a
 * Unit result. Each body is a small state machine: label 0 does the work and starts a nested
 * suspending call with this adapter as its continuation, and a later resume re-enters
 * invokeSuspend with the nested result, where label picks the branch. Some kinds also reuse
 * capturedA to carry a value across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package androidx.datastore.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.chartboost.sdk.ads.InterstitialAd2
import com.chartboost.sdk.ads.RewardedAd2
import com.chartboost.sdk.impl.fb
import com.chartboost.sdk.impl.mc
import com.chartboost.sdk.impl.y5
import com.chartboost.sdk.impl.yc
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// SuspendLambda is internal to the standard library, hence the file-level suppression; the same
// suppression reaches the DataStore and coroutines internals that some kinds call. Suspending
// calls go through startCoroutineUninterceptedOrReturn with this lambda as their continuation.

/**
 * Two-argument suspend lambda whose body is selected by [kind]; [capturedA] and [capturedB]
 * hold the values it works on, and [label] is the resume point of its state machine.
 */
class SuspendLambdaAdapter(
    @JvmField var capturedA: Any?,
    @JvmField val capturedB: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Zero means the body has not started. Each body sets label before a nested suspending call so
     * that a resume enters the matching branch. Any value a body does not expect makes
     * invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * capturedA starts null here. create sets it right after construction for kinds 0, 2, 8, 9,
     * 12, 13 and 14.
     */
    constructor(capturedB: Any?, completion: Continuation<Any?>?, kind: Int) :
        this(null, capturedB, completion, kind)

    /**
     * Fixes kind to 1, pairing a transform function with the Data whose value the transform
     * receives.
     */
    constructor(transform: Function2<*, *, *>, current: Data<*>, completion: Continuation<Any?>?) :
        this(transform, current, completion, 1)

    /**
     * p2 must be the caller's Continuation or the cast fails. The fresh copy runs its first step
     * at once, so the return value is either the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SuspendLambdaAdapter).invokeSuspend(Result.success(Unit))
    }

    /**
     * Never reuses this instance: each call returns a new adapter with label 0, so one lambda can
     * be invoked many times. Kinds 1, 3 and 4 to 11 ignore value and keep their own captures. Kind
     * 3 also drops capturedA.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (kind) {
            0, 2, 8, 9, 12, 13 -> {
                val copy = SuspendLambdaAdapter(capturedB, continuation, kind)
                copy.capturedA = value
                return copy
            }
            1 -> return SuspendLambdaAdapter(capturedA as Function2<*, *, *>, capturedB as Data<*>, continuation)
            3 -> return SuspendLambdaAdapter(capturedB, continuation, 3)
            4, 5, 6, 7, 10, 11 -> return SuspendLambdaAdapter(capturedA, capturedB, continuation, kind)
            else -> {
                // Any kind outside 0 to 13 is rebuilt as kind 14, so invokeSuspend's else branch
                // runs for it, with value stored as capturedA.
                val copy = SuspendLambdaAdapter(capturedB, continuation, 14)
                copy.capturedA = value
                return copy
            }
        }
    }

    /**
     * Kinds 1 and 5 complete with the nested call's value. Every other kind completes with Unit,
     * or with COROUTINE_SUSPENDED while waiting. getOrThrow at the start of each branch rethrows a
     * failure passed in on resume.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val api = capturedA as InitializerApi<Any?>
                        val migrations = capturedB as List<DataMigration<Any?>>
                        label = 1
                        // The function returned for the captured migration list is applied to the
                        // InitializerApi given to invoke. Its return value is discarded and the
                        // body completes with Unit.
                        val runMigrations = DataMigrationInitializer.getInitializer(migrations)
                        if (suspend { runMigrations(api) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The transform is called directly with this adapter as its continuation,
                        // so its value or COROUTINE_SUSPENDED goes straight back to the caller. A
                        // later resume returns the value through label 1.
                        val transform = capturedA as Function2<Any?, Any?, Any?>
                        val value = (capturedB as Data<*>).value
                        label = 1
                        return transform.invoke(value, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The store is fixed at construction while each invoke supplies a new
                        // message, so one lambda serves every message sent to the store.
                        val message = capturedA as SingleProcessDataStore.Message<Any?>
                        val owner = capturedB as SingleProcessDataStore<Any?>
                        label = 1
                        // The store's actor hands each message to its read or update handler.
                        val handled = suspend {
                            when (message) {
                                is SingleProcessDataStore.Message.Read -> owner.handleRead(message)
                                is SingleProcessDataStore.Message.Update -> owner.handleUpdate(message)
                            }
                        }
                        if (handled.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                // Drains the actor's queue. remainingMessages counts messages not yet consumed,
                // and this body returns only when its own decrement brings the count to zero.
                val actor = capturedB as SimpleActor<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Starting with a count of zero or less breaks this body's precondition,
                        // and check throws IllegalStateException.
                        check(actor.remainingMessages.get() > 0)
                    }
                    1 -> {
                        // Resumed after receive: the received message arrives as result. The
                        // consumer was parked in capturedA because locals do not survive a
                        // suspension.
                        val consumer = capturedA as suspend (Any?) -> Unit
                        val message = result.getOrThrow()
                        // The consumer is no longer needed across the next suspension, so the
                        // field is cleared before calling it.
                        capturedA = null
                        label = 2
                        if (suspend { consumer(message) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        if (actor.remainingMessages.decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    // Resumed after the consumer finished, so only now is the message counted as
                    // done.
                    2 -> {
                        result.getOrThrow()
                        if (actor.remainingMessages.decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Keep consuming queued messages until none are left.
                while (true) {
                    // Throws if the actor's scope was cancelled, which ends the drain even with
                    // messages still counted.
                    actor.scope.coroutineContext.ensureActive()
                    val consumer = actor.consumeMessage
                    val channel = actor.messageQueue
                    // Parking the consumer and setting label 1 lets a resume after a suspended
                    // receive still reach the consumer.
                    capturedA = consumer
                    label = 1
                    val message = suspend { channel.receive() }.startCoroutineUninterceptedOrReturn(this)
                    if (message === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    capturedA = null
                    label = 2
                    if (suspend { consumer(message) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    // Example: with a count of 2, the first pass drops it to 1 and loops, and the
                    // second drops it to 0 and returns Unit.
                    if (actor.remainingMessages.decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = capturedA as MeasurementManager
                        val uri = capturedB as Uri
                        label = 1
                        // Whatever registerTrigger returns is discarded; the body completes with
                        // Unit.
                        if (suspend { manager.registerTrigger(uri) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = capturedA as TopicsManager
                        val request = capturedB as GetTopicsRequest
                        label = 1
                        // The topics result, or COROUTINE_SUSPENDED, is returned as is. If it
                        // suspends, the value arrives later through label 1 and becomes the body's
                        // result.
                        return suspend { manager.getTopics(request) }.startCoroutineUninterceptedOrReturn(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6, 7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Kind 6 expects an InterstitialAd2 and kind 7 a RewardedAd2. Both pass
                        // that object's handler and the Context to the same suspending call.
                        val loader = if (kind == 6) {
                            (capturedA as InterstitialAd2).handler
                        } else {
                            (capturedA as RewardedAd2).handler
                        }
                        val context = capturedB as Context
                        label = 1
                        if (com.chartboost.sdk.impl.h.a(loader, context, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                val worker = capturedB as com.chartboost.sdk.impl.v0
                val lock = worker.g_3
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capturedA as CoroutineScope
                        // tryLock does not wait: if the lock is already held, this trigger returns
                        // Unit at once without starting any work.
                        if (!lock.tryLock()) {
                            y5.b("Already running, skipping new trigger.", null)
                            return Unit
                        }
                        try {
                            // Work starts only when worker.b.a is true. Otherwise nothing is
                            // launched and the lock is released at the end.
                            if (worker.b.a) {
                                y5.b("Acquired lock, starting job.", null)
                                // The job is launched in the scope received from invoke. This body
                                // waits for it with join before releasing the lock.
                                val job = scope.launch(block = com.chartboost.sdk.impl.a(worker, null, 4).block)
                                label = 1
                                // The lock stays held while suspended; it is released after resuming.
                                if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                                y5.b("Job finished.", null)
                            } else {
                                y5.b("Offline, skipping.", null)
                            }
                        } catch (t: Throwable) {
                            y5.b("Releasing lock.", null)
                            lock.unlock()
                            throw t
                        }
                    }
                    // Resumed after join. A failure carried in result also releases the lock
                    // before it propagates.
                    1 -> {
                        try {
                            result.getOrThrow()
                            y5.b("Job finished.", null)
                        } catch (t: Throwable) {
                            y5.b("Releasing lock.", null)
                            lock.unlock()
                            throw t
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached on every normal path after a successful tryLock: the offline case, a
                // join that did not suspend, or the resume after join.
                y5.b("Releasing lock.", null)
                lock.unlock()
                return Unit
            }
            9 -> {
                // Polls the view until it shows enough area for long enough, state.l is true, or
                // the scope stops being active. This body itself sets state.l when the threshold
                // is met.
                val state = capturedB as fb
                val scope: CoroutineScope
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = capturedA as CoroutineScope
                    }
                    1 -> {
                        // The scope was parked in capturedA across the suspension, since locals
                        // are lost when this body returns.
                        scope = capturedA as CoroutineScope
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (scope.isActive) {
                    if (state.l) break
                    // Set while the view is visible enough but has not yet stayed so long enough.
                    var timing = false
                    val rect = state.n
                    val view = state.a
                    // A pass measures only a VISIBLE view with nonzero width and height whose
                    // state.b has a parent. Any other pass counts as not timing.
                    if (view.visibility == View.VISIBLE && state.b.parent != null && view.width > 0 && view.height > 0) {
                        var parent: ViewParent? = view.getParent()
                        var depth = 0
                        // Walks up at most state.f ancestors. An ancestor View that is not VISIBLE
                        // ends the walk without measuring.
                        while (true) {
                            if (parent == null || depth >= state.f) {
                                if (!view.getGlobalVisibleRect(rect)) break
                                // The on-screen rectangle is converted from pixels to dp before
                                // comparing. For example, 300 by 200 pixels at density 2.0 gives
                                // 150 by 100, an area of 15000, which passes when state.c is at
                                // most 15000.
                                val density = view.context.getResources().displayMetrics.density
                                val width = (rect.width() / density).roundToInt()
                                val height = (rect.height() / density).roundToInt()
                                if (height * width >= state.c) {
                                    // The first qualifying pass records the current uptime in
                                    // state.m, and later passes keep that start. Example: a start
                                    // at 1000 checked at 1600 with state.d of 500 has lasted 600,
                                    // so the view counts.
                                    val since = state.m ?: SystemClock.uptimeMillis()
                                    state.m = since
                                    if (SystemClock.uptimeMillis() - since >= state.d) {
                                        state.l = true
                                        // state.g is called once because the body returns right
                                        // after, and state.l now ends any later run of the loop.
                                        state.g?.a()
                                        return Unit
                                    }
                                    timing = true
                                }
                                break
                            }
                            if (parent is View && parent.visibility != View.VISIBLE) break
                            depth++
                            parent = parent.parent
                        }
                    }
                    // A pass that does not qualify clears the start time, so the required duration
                    // must be continuous.
                    if (!timing && !state.l) state.m = null
                    capturedA = scope
                    label = 1
                    // Each pass waits for this block on Dispatchers.Default before checking again.
                    val pass = com.chartboost.sdk.impl.a(state, null, 6).block
                    // After this block finishes, the loop re-checks the scope and state.l before
                    // measuring again.
                    if (suspend { withContext(Dispatchers.Default, pass) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            10 -> {
                val view = capturedB as ImageView
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The bitmap is loaded by a yc block run with loader.a as the coroutine
                        // context. Either the direct value or the value resumed through label 1
                        // becomes loaded.
                        val controller = capturedA as mc
                        val loader = controller.i
                        val url = controller.e.a_4
                        label = 1
                        val load = yc(loader, url, null).block
                        loaded = suspend { withContext(loader.a, load) }.startCoroutineUninterceptedOrReturn(this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null result leaves the current image in place, but the view is made visible
                // either way.
                val bmp = loaded as Bitmap?
                if (bmp != null) view.setImageBitmap(bmp)
                view.setVisibility(View.VISIBLE)
                return Unit
            }
            11 -> {
                // Collects the captured flow into the captured collector. Both come from
                // construction, and invoke's argument is ignored for this kind.
                val flow = capturedA as Flow<Any?>
                val collector = capturedB as FlowCollector<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 3, 4 -> result.getOrThrow()
                    2 -> {
                        result.getOrThrow()
                        label = 3
                        if (suspend { flow.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            12, 13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = capturedB as ChannelFlowOperator<Any?, Any?>
                        label = 1
                        // Kind 12 hands capturedA to collectTo as a channel target. Kind 13 hands
                        // it to flowCollect as a flow collector.
                        val target = capturedA
                        val outcome = if (kind == 12) {
                            suspend { source.collectTo(target as ProducerScope<Any?>) }.startCoroutineUninterceptedOrReturn(this)
                        } else {
                            suspend { source.flowCollect(target as FlowCollector<Any?>) }.startCoroutineUninterceptedOrReturn(this)
                        }
                        // Neither call's value is kept; the body completes with Unit once
                        // collection returns.
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Each invoke emits its own value through a fresh copy from create, always
                        // into the collector fixed at construction.
                        val value = capturedA
                        val collector = capturedB as FlowCollector<Any?>
                        label = 1
                        if (suspend { collector.emit(value) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
