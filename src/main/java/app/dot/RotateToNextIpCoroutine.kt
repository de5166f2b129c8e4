/*
 * Moves a DnsRotator to its next IP and marks the status DISCONNECTED. Once the index passes the
 * end, it calls fetchIps, rebuilds ips from the connectionType answers as pairs of the first
 * string and the second parsed as Int, and starts again from 0. Both the normal path and the error
 * path then call resetIndex, restartConnection on the rotator's listener and notifyChanged.
 */
package app.dot

import logging.LogTags
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.vpn2.ConnectionListener
import app.dns2.GlobalState
import app.dns2.DnsRotator
import kotlin.coroutines.cancellation.CancellationException

suspend fun rotateToNextIp(
    ipList: DnsRotator,
    listener: ConnectionListener
) {
    try {
        GlobalState.connectionStatus = "DISCONNECTED"
        // Example: with three entries and index 2, the index becomes 3, which reaches ips.size and
        // triggers the refetch.
        ipList.index++
        if (ipList.index >= ipList.ips.size) {
            debugEtp(LogTags, "Connected to the last IP. Fetching new DoT IPs...")
            ipList.fetchIps()
            // toInt throws on a non-numeric entry. That is caught below.
            ipList.ips = (GlobalState.connectionType!!.answers as List<List<String>>).map { Pair(it[0], it[1].toInt()) }
            ipList.index = 0
        }

        debugEtp(LogTags, "Rotated to next IP: ${ipList.currentIp()}")
        ipList.resetIndex()
        ipList.listener?.restartConnection(listener)
        ipList.notifyChanged()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine can still be cancelled instead of being logged
        // as a rotation error.
        if (e is CancellationException) throw e
        errorEtpIfEnabled(LogTags, e, "Error in rotateToNextIp")
        // A failure during the refetch can leave the index past the end, for example 3 of 3, so it
        // is put back to 0 before restarting.
        if (ipList.index >= ipList.ips.size) ipList.index = 0
        ipList.resetIndex()
        ipList.listener?.restartConnection(listener)
        ipList.notifyChanged()
    }
}
