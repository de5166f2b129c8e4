package app.eaa.signal

import app.activation2.QueryTask
import app.eaa.entity.SyntheticIpEntity
import logging.LogTags
import app.network.util.AppUtils
import N1.w_2 as RoomQuery
import N1.RoomTransactions
import app.activation2.QueryCallable
import app.activation2.UpdateTask
import app.util2.infoEtp
import app.vpn.TokenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Generates a synthetic IP address for the specified [hostname] and stores a new entry or updates
 * the existing one in the database.
 *
 * Returns null if no available synthetic IP could be generated.
 *
 * @param c The [SyntheticIpRepository] responsible for database access and persistence operations.
 * @param hostname The logical hostname identifier associated with the synthetic IP.
 * @param originalIp The original IP address corresponding to the hostname.
 * @param error Indicates whether an error condition is associated with this entry.
 * @return null if no synthetic IP could be generated, otherwise Unit.
 */
suspend fun syntheticIpAssignCoroutine(c: SyntheticIpRepository, hostname: String, originalIp: String, error: Boolean): Unit? {
    val db = c.database

    // Query the database for existing synthetic IP addresses
    val query = RoomQuery.c(0, "SELECT * FROM synthetic_ip_addresses_swg")

    // The flow is used only for its first emission, which gives one snapshot of the table instead
    // of a subscription.
    val flow: Flow<List<SyntheticIpEntity>> = RoomTransactions.createFlow(
        db.backing,
        false,
        tableNames = arrayOf("synthetic_ip_addresses_swg"),
        QueryCallable(db, query, 0) as java.util.concurrent.Callable<List<SyntheticIpEntity>>
    )

    val existingEntities = flow.first()
    val existingIps = existingEntities.map { it.syntheticIp }

    // Update alreadyUsed set with existing IPs from the database
    val alreadyUsed = c.entries
    // Database addresses are added to c.entries on every call and never removed here, so addresses
    // handed out earlier stay excluded.
    alreadyUsed.addAll(existingIps)

    val ip = AppUtils.generateAvailableIp(alreadyUsed, "100.96.0.1", "100.96.0.0/12")
    // No free address means nothing is written and the caller gets null.
    ip ?: return null

    infoEtp(
        LogTags.signal,
        "Synthetic IP generated: syntheticIp=$ip, alreadyUsed=${alreadyUsed.joinToString()}"
    )

    // The lookup is by hostname. An existing row keeps its synthetic IP, because the update below
    // does not take the newly generated address.
    val entry = db.findSyntheticIpAddress(hostname)
    if (entry == null) {
        val collision = c.settings
        // Each insert gets a fresh random id.
        val id = TokenHelper.randomId()
        val entity = SyntheticIpEntity(id, originalIp, ip, hostname, error)

        val task = QueryTask(21, db, entity)
        RoomTransactions.execute(db.backing, task)
        infoEtp(
            LogTags.signal,
            "Inserted new entity: hostname=$hostname, syntheticIp=$ip, id=${entity.id}, originalIp=$originalIp, error=$error"
        )
        return Unit
    }

    infoEtp(
        LogTags.signal,
        "Existing entity found: hostname=$hostname, existingOriginalIp=${entry.originalIp}, existingError=${entry.error}, newOriginalIp=$originalIp, newError=$error"
    )

    val currentOriginalIp = entry.originalIp
    val currentError = entry.error
    // A write happens only when originalIp or error differs; otherwise the row stays untouched.
    if (currentOriginalIp != originalIp || currentError != error) {
        val success = db
        val newOriginalIp = originalIp
        val newError = error
        val task = UpdateTask(success, newOriginalIp, newError, hostname)
        RoomTransactions.execute(db.backing, task)
        infoEtp(
            LogTags.signal,
            "Updated existing entry: hostname=$hostname, updatedOriginalIp=$newOriginalIp, updatedError=$newError"
        )
        return Unit
    }

    infoEtp(
        LogTags.signal,
        "No update required for hostname=$hostname; originalIp and error remain unchanged."
    )
    return Unit
}
