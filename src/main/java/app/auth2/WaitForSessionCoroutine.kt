package app.auth2

import app.eaa.signal.FlowCollectorWrapper
import app.eaa.signal.ResumeDispatch

internal suspend operator fun NotificationDeps.invoke() {
    // Collects session updates into a wrapper that runs NotificationCoroutine for this instance.
    s6.b0_2.i(sessionSource.updates, 2000L).collect(
        FlowCollectorWrapper(ResumeDispatch(t6.y_2.b, NotificationCoroutine(this, null)), 24)
    )
}
