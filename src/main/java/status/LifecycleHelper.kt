package status

import app.ztc.model.ConnectionInfo

/** The app-state checks SessionStatusResolver makes. */
object LifecycleHelper {
    /** Whether [state] is one the main screen shows a card for: any state but OK and Undefined. */
    @JvmStatic
    fun isError(state: ConnectionInfo): Boolean = state != ConnectionInfo.OK && state != ConnectionInfo.Undefined
}
