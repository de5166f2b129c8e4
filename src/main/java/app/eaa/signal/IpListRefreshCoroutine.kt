package app.eaa.signal

import app.hostnames.HostnameSyncer

/**
 * Hands [list] to the syncer's hostname update and then saves it.
 *
 * @param c The [HostnameSyncer] that updates and saves the list.
 * @param list The hostnames to pass on.
 */
suspend fun ipListRefreshCoroutine(c: HostnameSyncer, list: ArrayList<Any?>) {
    // The same list goes to both calls, and the update happens before the save.
    c.updateHostnames(list)
    c.save(list)
}
