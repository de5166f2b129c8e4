/*
 * Collects the flow into the produce-state scope. With an empty ctx it uses a LocalStateSetter
 * created with 0 on the current context; otherwise it switches to ctx and hands off to
 * activationStateWatcher.
 */
package app.activation

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal suspend fun connectorActivationCheck(
    ctx: CoroutineContext,
    flow: Flow<Any?>,
    state: ProduceStateScope<Any?>,
) {
    if (ctx == EmptyCoroutineContext) {
        flow.collect(LocalStateSetter(state, 0))
    } else {
        withContext(ctx) {
            activationStateWatcher(flow, state)
        }
    }
}
