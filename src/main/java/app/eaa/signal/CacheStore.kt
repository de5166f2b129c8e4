/*
 * Implements one Flow type that picks a collect strategy from label, taking source and payload as
 * the inputs for that strategy and casting them to the types it expects. Labels 0 and 13 combine
 * an array of flows. Labels 1 to 8 and any other unlisted label pass each item through a
 * ForwardingCollector built from a code and the payload. Labels 9 to 11 run a start action, handle
 * an upstream exception, or retry, and label 12 stops collection early when its own interceptor
 * aborts. The file-level suppression lets this code use internal kotlinx.coroutines members such
 * as catchImpl, SafeCollector and combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.eaa.signal

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

// A single Flow type whose collect behaviour is selected by label.
class CacheStore(
    @JvmField val label: Int,
    @JvmField val source: Any?,
    @JvmField val payload: Any?
) : Flow<Any?> {

    /**
     * source and payload are typed Any?, so every branch needs an unchecked cast, and a label
     * paired with the wrong source or payload type fails with ClassCastException at collect time.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any label outside 0 to 13 reaches the else branch, which requires source to be another
        // CacheStore.
        when (label) {
            0 -> {
                val flows = source as Array<Flow<Any?>>
                // FlowArrayFactory receives the same flows array that combineInternal collects.
                val collectHandler = FlowArrayFactory(flows, 0)
                val scope = payload
                collector.combineInternal(flows, collectHandler, CombineTransform(null, scope, 0))
            }
            1 -> {
                // Labels map to ForwardingCollector codes that are not consecutive: labels 1 to 5
                // use codes 0 to 4, label 6 uses 7, label 7 uses 11, and label 8 uses 13.
                val devicesVersions = payload
                (source as Flow<Any?>).collect(ForwardingCollector(0, collector, devicesVersions))
            }
            2 -> {
                val stateVid = payload
                (source as Flow<Any?>).collect(ForwardingCollector(1, collector, stateVid))
            }
            3 -> {
                val requestsVersions = payload
                (source as Flow<Any?>).collect(ForwardingCollector(2, collector, requestsVersions))
            }
            4 -> {
                val statsVersions = payload
                (source as Flow<Any?>).collect(ForwardingCollector(3, collector, statsVersions))
            }
            5 -> {
                val cacheVid = payload
                (source as Flow<Any?>).collect(ForwardingCollector(4, collector, cacheVid))
            }
            6 -> {
                val params = payload
                (source as Flow<Any?>).collect(ForwardingCollector(7, collector, params))
            }
            7 -> {
                val listener = payload
                (source as Flow<Any?>).collect(ForwardingCollector(11, collector, listener))
            }
            8 -> {
                val args = payload
                (source as Flow<Any?>).collect(ForwardingCollector(13, collector, args))
            }
            9 -> {
                // Runs the start action on a safe collector, then delegates to the upstream flow
                val key = coroutineContext
                // The SafeCollector is bound to the current coroutine context, so the start
                // action's emissions are checked against the collecting coroutine.
                val handler = SafeCollector(collector, key)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(handler)
                } finally {
                    // Releasing in finally runs even when the start action throws; in that case
                    // the payload flow is never collected.
                    handler.releaseIntercepted()
                }
                (payload as Flow<Any?>).collect(collector)
            }
            10 -> {
                // Collects upstream and hands a caught exception to the action
                val signal = source as Flow<Any?>
                val cause = signal.catchImpl(collector)
                // A null cause means upstream finished without an exception, so the action is
                // skipped.
                if (cause != null) {
                    (payload as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, cause)
                }
            }
            11 -> {
                // Re-collects upstream for as long as the predicate allows a retry
                val retryablePredicate = source as Flow<Any?>
                // attempt starts at 0, so the first failure passes 0 to the predicate; after two
                // accepted retries, a third failure passes 2.
                var attempt = 0L
                var cause = retryablePredicate.catchImpl(collector)
                while (cause != null) {
                    val shouldRetry = (payload as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                        .invoke(collector, cause, attempt)
                    if (!shouldRetry) {
                        // The most recent failure is rethrown, not the first one.
                        throw cause
                    }
                    attempt += 1
                    cause = retryablePredicate.catchImpl(collector)
                }
            }
            12 -> {
                // Collection stops early when the interceptor aborts; other aborts propagate
                val transform = payload as suspend FlowCollector<Any?>.(Any?) -> Boolean
                val interceptor = ForwardingCollector(transform, collector)
                try {
                    (source as CacheStore).collect(interceptor)
                } catch (it: AbortFlowException) {
                    // Only an abort raised by this interceptor ends collection quietly, while an
                    // abort owned by any other collector keeps propagating.
                    if (it.owner !== interceptor) {
                        throw it
                    }
                }
            }
            13 -> {
                val facade = payload
                // This combine passes a factory that returns null, unlike label 0, which uses
                // FlowArrayFactory.
                collector.combineInternal(source as Array<Flow<Any?>>, { null }, CombineTransform(null, facade, 5))
            }
            else -> {
                val stage = payload
                (source as CacheStore).collect(ForwardingCollector(19, collector, stage))
            }
        }
    }
}
