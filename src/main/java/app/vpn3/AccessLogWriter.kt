/*
 * Builds an Access-type entry from the pair's name and value, with a null last field, and appends
 * it to the service's log.
 */
package app.vpn3

import accesslog.AccessEntry
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import model.AccessType
import app.ztc.model.NamedPair

internal suspend fun AccessLogWriter(service: MyVpnService, namedPair: NamedPair) {
    val log = service.log
    val resultEntry = AccessEntry(
        namedPair.name,
        namedPair.value,
        AccessType.Access,
        null
    )
    log.append(resultEntry)
}
