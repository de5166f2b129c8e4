package app.auth2

import app.eaa.signal.FlowCollectorWrapper
import kotlinx.coroutines.flow.FlowCollector

internal suspend operator fun NotificationDeps.invoke() {
    // Collects the app-state updates (after 2 s without a change) and runs NotificationCoroutine on each.
    s6.b0_2.i(sessionSource.updates, 2000L).collect(
        FlowCollector { event -> (NotificationCoroutine(this, null) as suspend (Any?) -> Unit)(event) }
    )
}
