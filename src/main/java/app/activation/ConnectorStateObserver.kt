/*
 * Each time the lifecycle reaches lifecycleState, runs connectorActivationCheck; when the
 * lifecycle falls below that state the collection is cancelled, and it restarts on return, so this
 * call suspends until the lifecycle is destroyed.
 */
package app.activation

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

internal suspend fun connectorStateObserver(
    lifecycle: Lifecycle,
    lifecycleState: Lifecycle.State,
    ctx: CoroutineContext,
    flow: Flow<Any?>,
    state: ProduceStateScope<Any?>,
) {
    lifecycle.repeatOnLifecycle(lifecycleState) {
        connectorActivationCheck(ctx, flow, state)
    }
}
