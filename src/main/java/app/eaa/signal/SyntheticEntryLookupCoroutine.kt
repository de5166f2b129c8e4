package app.eaa.signal

import app.tunnel2.IpInfoSwg

/**
 * Retrieves a synthetic IP address record from the database by the hostname [id] and returns its [IpInfoSwg] representation.
 *
 * @param c The [SyntheticIpRepository] containing the database to query.
 * @param id The hostname used to look up the synthetic IP entry.
 * @return A populated [IpInfoSwg] instance if the entry exists, or null if no match is found.
 */
suspend fun syntheticEntryLookupCoroutine(c: SyntheticIpRepository, id: String): IpInfoSwg? {
    val entry = c.database.findSyntheticIpAddress(id)
    // A hostname with no row gives null. The fields are passed as original IP, hostname, synthetic
    // IP.
    return entry?.let {
        IpInfoSwg(it.originalIp, it.hostname, it.syntheticIp)
    }
}
