/*
 * Handles two jobs, chosen by mode, and each one casts its untyped constructor arguments to the
 * types it needs. In mode 0 it collects the IPs already stored for routing hostnames, picks a free
 * address outside them, and stores a new hostname entity in one transaction. In any other mode it
 * updates a value holder with oldState and starts a reader and a collector on it.
 */
package app.eaa.signal

import androidx.compose.material3.internal.a_2
import app.activation2.QueryTask
import app.activation2.TransactionCallable
import N1.RoomTransactions
import app.db.entity.RoutingHostnameEntity
import app.hostnames.HostnameSyncer
import logging.Logger
import app.logging.ext.infoEaa
import app.network.util.IpAddressUtils
import app.ui.state.ValueCallback
import app.ui.state.ValueCollector
import app.ui.state.ValueReader
import app.util.IdGenerator
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import java.io.Serializable
import kotlinx.coroutines.flow.first

class UnavailableHostAdder(
    val dataSource: Any,
    val oldState: Any?,
    val serializableArg: Serializable,
    val mode: Int
) {
    // Mode 0 reserves a routing IP for a hostname; any other mode updates a value holder and collects it.
    suspend fun run(): Any? {
        return if (mode == 0) {
            addUnavailableHost()
        } else {
            // A wrong type for dataSource here throws ClassCastException.
            val holder = dataSource as ValueHolder
            holder.update(oldState)
            a_2.a(
                ValueReader(holder, 1),
                ValueCollector(serializableArg as ValueCallback, holder, null)
            )
            // This branch always yields Unit, so null can only come from mode 0.
            Unit
        }
    }

    private suspend fun addUnavailableHost(): Any? {
        val syncer = dataSource as HostnameSyncer
        // The stored IPs are appended to the syncer's own list, so the search below skips them,
        // and that list grows on each call.
        val targetIps = (syncer.hostnameDao as TransactionCallable).hostnamesFlow().first()
            .map(RoutingHostnameEntity::ipAddress)
        (syncer.unavailableIpAddresses as ArrayList<String>).addAll(targetIps)

        // If no address is found, the method returns null and writes nothing.
        val unallowedIp = IpAddressUtils.findAvailableIp(
            syncer.unavailableIpAddresses as ArrayList<String>,
            "100.78.0.1",
            "100.64.0.0/12"
        ) ?: return null

        // Mode 0 needs oldState and serializableArg to be Strings; any other type throws
        // ClassCastException.
        val hostname = RoutingHostnameEntity(
            IdGenerator.newId(),
            oldState as String,
            serializableArg as String,
            unallowedIp,
            true
        )

        Logger.infoEaa("hostname to add: $hostname")
        val entity = listOf(hostname)
        val hostnameDao = syncer.hostnameDao as TransactionCallable
        RoomTransactions.execute(
            hostnameDao.source as EaaDatabase_Impl,
            QueryTask(18, hostnameDao, entity)
        )
        // Unit marks a successful insert, unlike the null returned when no address is found.
        return Unit
    }
}
