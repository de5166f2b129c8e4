/*
 * Refetches the IP list and looks in it for the IP the rotator currently uses. If that IP is still
 * listed, it moves to the front with the new list's second value, the status becomes CONNECTED and
 * no restart is made. Otherwise the whole list is replaced, the index goes to 0 and the listener
 * is restarted while holding the rotator's lock.
 */
package app.dot

import logging.LogTags
import app.util2.debugEtp
import app.dns2.GlobalState
import app.dns2.DnsRotator

suspend fun startRotation(ipList: DnsRotator) {
    ipList.fetchIps()
    val newList = (GlobalState.connectionType!!.answers as List<List<String>>).map { Pair(it[0], it[1].toInt()) }
    // With the index already past the end there is no current IP to compare, so the fetched list
    // is dropped and nothing changes.
    if (ipList.index >= ipList.ips.size) {
        debugEtp(LogTags, "startRotation ip exhausted, returning")
        return
    }
    val currentIp = ipList.ips[ipList.index].first
    val existing = newList.find { it.first == currentIp }

    if (existing != null) {
        debugEtp(LogTags, "New list contains the current IP, retaining connection.")
        GlobalState.connectionStatus = "CONNECTED"

        //move current ip at index 0
        val updatedList = newList.toMutableList()
        val itemToMove = updatedList.find { it.first == currentIp }
        updatedList.remove(itemToMove)
        // itemToMove is the same entry as existing in this branch, so the value always comes from
        // the new list.
        val updatedValue = itemToMove?.second ?: ipList.ips[ipList.index].second
        updatedList.add(0, Pair(currentIp, updatedValue))

        ipList.ips = updatedList
        ipList.index = 0
        ipList.notifyChanged()
    } else {
        debugEtp(LogTags, "New list does not contain the current IP, switching connection.")
        GlobalState.connectionStatus = "CONNECTING"
        debugEtp(LogTags, "==CONTROL-CAME-TO-UPDATE-NEW-SERVERS==:::$newList")
        synchronized(ipList.lock) {
            ipList.ips = newList
            ipList.index = 0
            ipList.listener?.restartConnection(null)
        }
    }
}
