/*
 * Collects the flow into the produce-state scope through a LocalStateSetter created with 1.
 */
package app.activation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.Flow

internal suspend fun activationStateWatcher(
    flow: Flow<Any?>,
    state: ProduceStateScope<Any?>,
) {
    flow.collect(LocalStateSetter(state, 1))
}
