package app.eaa.signal

import app.ztc.model.Settings2
import kotlinx.coroutines.flow.first

/**
 * Returns [Settings2.eaaDisabledInUserSettings] of the first value emitted by [ConnectionManager.api].
 *
 * @param c The [ConnectionManager] whose flow is read.
 * @return The EAA disabled state.
 */
suspend fun storeFieldReadCoroutine(c: ConnectionManager): Boolean {
    // Reads a single snapshot, so later changes to the setting are not observed.
    return c.api.first().eaaDisabledInUserSettings
}
