package app.eaa.signal

import J2.HostnameDao
import app.hostnames.Hostname
import app.hostnames.HostnameSyncer
import N1.RoomTransactions
import app.network.util.AppUtils
import app.tunnel2.TunnelEndpoint
import app.util.infoEaa
import app.vpn.TokenHelper
import logging.LogTags
import kotlinx.coroutines.flow.first

/*
 * The members the first commit's hostname steps (app/eaa/signal IpListRefreshCoroutine.kt,
 * DiagnosticLogInsertCoroutine.kt) read on the remote-access hostname syncer, under the names
 * they read them: [HostnameSyncer.first] is the hostnames' DAO, [HostnameSyncer.third] the
 * addresses already taken.
 */

/** updateHostnames of a list the caller holds untyped (tunnel endpoints). */
@Suppress("UNCHECKED_CAST")
internal suspend fun HostnameSyncer.updateHostnames(hostnames: ArrayList<Any?>) = updateHostnames(hostnames as ArrayList<TunnelEndpoint>)

/**
 * Stores the hostnames of the endpoints' hostname rules that are not stored yet, each with a free
 * address (addHostnames). A reading: "save" exists nowhere; the step runs it after the update,
 * where mergeWithHostnames runs addHostnames before.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun HostnameSyncer.save(hostnames: ArrayList<Any?>) = addHostnames(hostnames as ArrayList<TunnelEndpoint>)

/** The holder of the single-hostname insert (DiagnosticLogInsertCoroutine's option): the syncer itself. */
internal val HostnameSyncer.option: HostnameSyncer get() = this

/** The addresses already taken (logged when the insert breaks a constraint). */
internal val HostnameSyncer.hostnames: Any? get() = third

/**
 * Stores one hostname [value] of endpoint [source] (a name a wildcard rule resolved at DNS time:
 * resolved = true) with a free address from 100.64.0.0/12, after adding the stored rows' addresses
 * to the taken ones; nothing when no address is free. The first commit's UnavailableHostAdder
 * mode 0 (left out: its other mode needs classes that exist nowhere), with the build's names:
 * IpAddressUtils.findAvailableIp -> AppUtils.generateAvailableIp, IdGenerator.newId ->
 * TokenHelper.randomId, RoutingHostnameEntity -> Hostname.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun HostnameSyncer.insertDiagnosticLog(source: String, value: String): Unit? {
    val dao = first as HostnameDao
    val taken = third as ArrayList<String>
    taken.addAll(dao.getHostnames().first().map { it.dnsAddress })
    val address = AppUtils.generateAvailableIp(taken, "100.78.0.1", "100.64.0.0/12") ?: return null
    val hostname = Hostname(TokenHelper.randomId(), source, value, address, true)
    infoEaa(LogTags.VPN, "hostname to add: $hostname")
    RoomTransactions.runInTransaction(dao.database) { dao.insertHostnames(listOf(hostname)) }
    return Unit
}
